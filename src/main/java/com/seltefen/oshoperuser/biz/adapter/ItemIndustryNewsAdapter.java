/*
 * Binds HomePageData.HangyeBean items to item_industry_news rows. The text fields are set
 * directly, and the thumbnail is loaded asynchronously from its URL. Rows are recycled, with their
 * child views held in a ViewHolder stored as the row's tag, and subclasses reuse this binding
 * unchanged.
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

import com.seltefen.base.net.picasso.SPicasso;
import com.seltefen.base.ui.ptr.BasePtrAdapter;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.beans.HomePageData;

import java.util.List;

/**
 * An industry news row: thumbnail, title, summary and category. Taps are the list's.
 */
public class ItemIndustryNewsAdapter extends BasePtrAdapter {
    private LayoutInflater layoutInflater;

    public ItemIndustryNewsAdapter(Context context, List dataList) {
        super(context, dataList);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_industry_news, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        // Every item must be a HangyeBean, including in subclasses that pass their own lists.
        HomePageData.HangyeBean bean = (HomePageData.HangyeBean) getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText(bean.getJianjie());
        holder.tvCate.setText(bean.getCate_name());
        // context is the field inherited from BasePtrAdapter. The default image shows while the
        // picture loads and again if the load fails. fit and centerCrop then scale the picture to
        // fill the view's measured size, cropping whatever overflows.
        SPicasso.with(context).load(bean.getImg_url()).placeholder(R.drawable.os_img_default).error(R.drawable.os_img_default).fit().centerCrop().into(holder.ivImg);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ivImg)
        ImageView ivImg;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvCate)
        TextView tvCate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
