/*
 * Binds each OrderInfoBean.AccountBean to a three-line item_account_info row. Recycled rows are
 * reused through a ViewHolder kept in the view's tag.
 */
package com.seltefen.oshoperuser.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltefen.base.ui.ptr.BasePtrAdapter;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.beans.OrderInfoBean;

import java.util.List;

/**
 * Payee bank account for a transfer: bank, account name and account number.
 */
public class ItemAccountInfoAdapter extends BasePtrAdapter {
    private LayoutInflater layoutInflater;

    public ItemAccountInfoAdapter(Context context, List dataList) {
        super(context, dataList);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // Inflates with the parent but with attachToRoot false, so the row gets the parent's
        // layout params without being added to it yet.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_account_info, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The list must contain only AccountBean items, because any other type fails this cast.
        OrderInfoBean.AccountBean account = (OrderInfoBean.AccountBean) getItem(position);
        // Each line is a fixed label plus the raw value. String concatenation turns a null value
        // into the text null, giving for example 开户银行：null.
        holder.tvBankName.setText("开户银行：" + account.getBank_name());
        holder.tvAccountName.setText("账户名称：" + account.getAccount_name());
        holder.tvAccountNo.setText("银行账号：" + account.getAccount_no());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvBankName)
        TextView tvBankName;
        @BindView(R.id.tvAccountName)
        TextView tvAccountName;
        @BindView(R.id.tvAccountNo)
        TextView tvAccountNo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
