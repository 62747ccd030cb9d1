/*
 * Binds StoreListBean.StoreBean items to os_item_productor cells. It sets the mill name and goods
 * count as text and loads the logo from its URL. Recycled cells are reused through a ViewHolder
 * held in the view's tag.
 */
package com.seltefen.oshoperuser.biz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltefen.base.net.picasso.SPicasso;
import com.seltefen.base.ui.ptr.BasePtrAdapter;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.beans.StoreListBean;

import java.util.List;

/**
 * Steel mill cell of the mills grid: logo, name and the number of its goods on sale. The cell
 * click is the grid's.
 */
public class ItemProductorAdapter extends BasePtrAdapter {
    private LayoutInflater layoutInflater;

    public ItemProductorAdapter(Context context, List dataList) {
        super(context, dataList);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null root, so the layout_width and layout_height set on the item's
            // root are not applied at this point.
            convertView = layoutInflater.inflate(R.layout.os_item_productor, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews((StoreListBean.StoreBean) getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(StoreListBean.StoreBean bean, ViewHolder holder) {
        holder.tvName.setText(bean.getGangchang_name());
        // An empty or null count leaves the text blank; otherwise the unit is appended, so "25"
        // shows as 25条.
        holder.tvCount.setText(TextUtils.isEmpty(bean.getCount()) ? "" : bean.getCount() + "条");
        // Only a placeholder is set, shown while the logo loads. context is the field inherited
        // from BasePtrAdapter.
        SPicasso.with(context)
                .load(bean.getGangchang_logo())
                .placeholder(R.drawable.os_default_icon)
                .into(holder.ivIcon);
    }

    static class ViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCount)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
