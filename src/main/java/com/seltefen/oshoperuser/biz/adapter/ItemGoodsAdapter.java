/*
 * Renders GoodsBean rows for a pull-to-refresh list built on BasePtrAdapter. getItemView inflates
 * item_goods only for a new row view and keeps a ViewHolder in its tag, then initializeViews fills
 * the holder. The tejia flag picks which price shows and whether the struck-through price and sale
 * icon appear. The add button passes its bean to GoodsSaleListActivity when that is the host
 * context; otherwise it posts the bean on EventBus under "ADD_SHOP_CART".
 */
package com.seltefen.oshoperuser.biz.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltefen.base.ui.ptr.BasePtrAdapter;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.beans.GoodsBean;
import com.seltefen.oshoperuser.biz.ui.products.GoodsSaleListActivity;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 商品item
 */

public class ItemGoodsAdapter extends BasePtrAdapter {
    /**
     * Kept so the add-button listener can check, at click time, whether the host is a
     * GoodsSaleListActivity.
     */
    private Context context;
    private LayoutInflater layoutInflater;

    public ItemGoodsAdapter(Context context, List dataList) {
        super(context, dataList);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // A recycled row view already carries its ViewHolder in the tag, so inflating and view
        // lookup happen once per row view rather than once per bind.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_goods, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(position, (ViewHolder) convertView.getTag());
        return convertView;
    }

    @Override
    public List getDataList() {
        return null;
    }

    @Override
    public Context getContext() {
        return null;
    }

    private void initializeViews(int position, ViewHolder holder) {
        // The cast requires the adapter's data list to hold only GoodsBean objects; any other item
        // throws ClassCastException here.
        GoodsBean goods = (GoodsBean) getItem(position);
        holder.tvGoodsName.setText(goods.getGoods_name());
        holder.tvMaterialName.setText(goods.getCaizhi_name());
        // The stock value gets the "吨" suffix; a stock of 12 shows as "12吨".
        holder.tvStock.setText(goods.getStock() + "吨");
        holder.tvProductName.setText(goods.getGangchang_name());
        // getGuige_name and getChangdu_name are joined with "*"; the values "A" and "B" show as
        // "A*B".
        holder.tvFormatName.setText(goods.getGuige_name() + "*" + goods.getChangdu_name());
        holder.tvStoreName.setText(goods.getStore_name());
        // The bean is stored on the button, so the click handler reads the current row's goods
        // from the view it receives.
        holder.ivAdd.setTag(goods);
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A sale list adds its own goods, so that its badge follows; on other lists the
                // subscribers listening on the "ADD_SHOP_CART" tag receive the GoodsBean.
                if (context instanceof GoodsSaleListActivity) {
                    ((GoodsSaleListActivity) context).addToShopcart((GoodsBean) v.getTag());
                } else {
                    EventBus.getDefault().post(v.getTag(), "ADD_SHOP_CART");
                }
            }
        });
        // With is_tejia 0, tvPrice is GONE and takes no space, while ivSale is INVISIBLE and keeps
        // its slot in the layout.
        holder.tvPrice.setVisibility(goods.getIs_tejia() == 0 ? View.GONE : View.VISIBLE);
        holder.ivSale.setVisibility(goods.getIs_tejia() == 0 ? View.INVISIBLE : View.VISIBLE);
        // When is_tejia is 1, the headline shows the promotion price; otherwise it shows the
        // regular price.
        String price = goods.getIs_tejia() == 1 ? goods.getPrice_promotion() : goods.getPrice();
        // "面议" is shown as it stands; any other price gets a "¥" prefix, so "3500" becomes
        // "¥3500".
        holder.tvPromotionPrice.setText(price.equals("面议") ? price : "¥" + price);
        // Only on a tejia row does tvPrice show the regular price, formatted by the same rule and
        // struck through under the promotion price.
        if (goods.getIs_tejia() == 1) {
            holder.tvPrice.setText(goods.getPrice().equals("面议") ? goods.getPrice() : "¥" + goods.getPrice());
            holder.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @OnClick({R.id.ivAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAdd:
                // Posts the tagged bean under the same "ADD_SHOP_CART" tag that the row listener
                // uses.
                EventBus.getDefault().post(view.getTag(), "ADD_SHOP_CART");
                break;
        }
    }


    /**
     * Its fields are filled by ButterKnife through ItemGoodsAdapter$ViewHolder_ViewBinding and
     * read by initializeViews.
     */
    static class ViewHolder {
        @BindView(R.id.tvGoodsName)
        TextView tvGoodsName;
        @BindView(R.id.tvMaterialName)
        TextView tvMaterialName;
        @BindView(R.id.tvStock)
        TextView tvStock;
        @BindView(R.id.tvPromotionPrice)
        TextView tvPromotionPrice;
        @BindView(R.id.tvProductName)
        TextView tvProductName;
        @BindView(R.id.tvFormatName)
        TextView tvFormatName;
        @BindView(R.id.tvStoreName)
        TextView tvStoreName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.ivAdd)
        ImageView ivAdd;
        @BindView(R.id.ivSale)
        ImageView ivSale;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
