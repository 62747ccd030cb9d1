/*
 * Renders one read-only goods line of an order into a recycled row. getItemView casts the list
 * item to GoodsBean and hands it to the static goodsRow, which SettlementGoodsAdapter also calls
 * for its child rows. goodsRow inflates the layout only when no view is recycled, caches the
 * looked-up TextViews in a ViewHolder stored as the view's tag, and then overwrites every field.
 * Because every field is rewritten on each call, a recycled row never shows stale text from an
 * earlier item.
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
import com.seltefen.oshoperuser.beans.GoodsBean;

import java.util.List;

/**
 * Read-only goods line of an order: name, material, spec*length, mill, warehouse, tons, unit
 * price and line total. The order list and the checkout show the same row through goodsRow.
 */
public class OsOrderDetailGoodsItemAdapter extends BasePtrAdapter {
    private LayoutInflater layoutInflater;

    public OsOrderDetailGoodsItemAdapter(Context context, List<GoodsBean> dataList) {
        super(context, dataList);
        // The inflater is taken once from the context and reused for every row this adapter
        // builds.
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every item in the list is a GoodsBean; any other type fails here with a
        // ClassCastException.
        return goodsRow(layoutInflater, (GoodsBean) getItem(position), convertView, parent);
    }

    /**
     * Fills a goods row, inflating one when convertView is null.
     */
    static View goodsRow(LayoutInflater inflater, GoodsBean goods, View convertView, ViewGroup parent) {
        // Only a freshly inflated view gets a holder, so a recycled view must come from this same
        // layout or the tag cast below fails.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.os_order_detail_goods_item, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tvGoodsName.setText(goods.getGoods_name());
        holder.tvMaterialName.setText(goods.getCaizhi_name());
        // Spec and length are joined with "*"; for example, spec "A" and length "B" show as "A*B".
        holder.tvFormatName.setText(goods.getGuige_name() + "*" + goods.getChangdu_name());
        holder.tvProductName.setText(goods.getGangchang_name());
        holder.tvStoreName.setText(goods.getStore_name());
        holder.tvQuantity.setText(goods.getQuantity() + "吨");
        // Only is_tejia == 1 selects the promotion price; any other value falls back to the normal
        // price.
        String price = goods.getIs_tejia() == 1 ? goods.getPrice_promotion() : goods.getPrice();
        // The negotiable marker "面议" is shown as it is; any other price gets a currency sign and a
        // per-ton unit, so "3500" shows as "¥3500/吨".
        holder.tvPrice.setText(price.equals("面议") ? price : "¥" + price + "/吨");
        holder.tvTotalPrice.setText("小计：¥" + goods.getTotal_price());
        return convertView;
    }

    /**
     * Holds the row's TextViews so findViewById runs only once per inflated view.
     */
    static class ViewHolder {
        @BindView(R.id.tvGoodsName)
        TextView tvGoodsName;
        @BindView(R.id.tvMaterialName)
        TextView tvMaterialName;
        @BindView(R.id.tvFormatName)
        TextView tvFormatName;
        @BindView(R.id.tvProductName)
        TextView tvProductName;
        @BindView(R.id.tvStoreName)
        TextView tvStoreName;
        @BindView(R.id.tvQuantity)
        TextView tvQuantity;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvTotalPrice)
        TextView tvTotalPrice;

        ViewHolder(View view) {
            // ButterKnife fills each annotated field from the child view with the matching id.
            ButterKnife.bind(this, view);
        }
    }
}
