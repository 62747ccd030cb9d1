/*
 * Turns each CategoryBean into a grid cell. item_category is inflated only when no recycled view
 * is offered, and the cell's icon and name views are cached in a ViewHolder stored as the view's
 * tag.
 */
package com.seltefen.oshoperuser.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltefen.base.ui.ptr.BasePtrAdapter;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.beans.CategoryBean;

import java.util.List;

/**
 * A home page category cell: its icon above its name. Taps are the grid's.
 */
public class CategoryItemAdapter extends BasePtrAdapter {
    private LayoutInflater layoutInflater;

    public CategoryItemAdapter(Context context, List<CategoryBean> dataList) {
        super(context, dataList);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no cell to reuse, so a new one is inflated and its
        // holder attached; later calls reuse both.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_category, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        // The list must hold only CategoryBean items, because anything else fails this cast.
        CategoryBean bean = (CategoryBean) getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // getImgRes supplies a drawable resource id, so the icon is set locally without any
        // network load.
        holder.ivIcon.setImageResource(bean.getImgRes());
        holder.tvName.setText(bean.getName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvName)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
