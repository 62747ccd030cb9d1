/*
 * Inherits every behaviour from ItemGoodsAdapter, including row binding and the cart button. It
 * only gives the home page a distinct adapter type.
 */
package com.seltefen.oshoperuser.biz.adapter;

import android.content.Context;

import java.util.List;

/**
 * Today's special goods on the home page: the same goods row as the goods list (ItemGoodsAdapter),
 * whose "+" posts ADD_SHOP_CART.
 */
public class ItemSaleNewsAdapter extends ItemGoodsAdapter {

    public ItemSaleNewsAdapter(Context context, List dataList) {
        super(context, dataList);
    }
}
