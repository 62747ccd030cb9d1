/*
 * Binds FilterBean entries to os_item_goods_name rows, showing the name and, when present, a
 * bracketed count. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.seltefen.oshoperuser.biz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltefen.base.ui.ptr.BasePtrAdapter;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.beans.FilterBean;

import java.util.List;

/**
 * Rows of a filter choice list (goods name, material, spec, length, warehouse): the name and the
 * number of matching goods. The "不限" row has no count. Taps are handled by the list widget.
 */
public class OsItemGoodsNameAdapter extends BasePtrAdapter {
    private LayoutInflater layoutInflater;

    public OsItemGoodsNameAdapter(Context context, List<FilterBean> dataList) {
        super(context, dataList);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup viewGroup) {
        // Inflated against the list with attachToRoot false, so the row takes the parent's layout
        // params.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.os_item_goods_name, viewGroup, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews((FilterBean) getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(FilterBean bean, ViewHolder holder) {
        holder.tvName.setText(bean.getName());
        // isEmpty is true for both null and the empty string, so either one hides the count view
        // entirely rather than leaving an empty gap.
        boolean noCount = TextUtils.isEmpty(bean.getCount());
        holder.tvCount.setVisibility(noCount ? View.GONE : View.VISIBLE);
        // For example, count "12" shows as (12). The text is also cleared when hidden, so a
        // recycled row never keeps an old count.
        holder.tvCount.setText(noCount ? "" : "(" + bean.getCount() + ")");
    }

    static class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCount)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
