/*
 * Connects each view field of an ItemGoodsAdapter.ViewHolder to its view inside one inflated item
 * layout, and later clears those fields. The constructor looks up ten ids under the source view.
 * unbind is allowed only once: it nulls every field and then the stored target.
 */
package com.seltefen.oshoperuser.biz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltefen.oshoperuser.R;

/**
 * GENERATED CODE !!! DON'T MODIFY
 */

public class ItemGoodsAdapter$ViewHolder_ViewBinding<T extends ItemGoodsAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks bindings that are already
   * cleared.
   */
  protected T target;

  @UiThread
  public ItemGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source tree or the view has
    // another type; the quoted field name appears in that error.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvMaterialName = Utils.findRequiredViewAsType(source, R.id.tvMaterialName, "field 'tvMaterialName'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tvStock, "field 'tvStock'", TextView.class);
    target.tvPromotionPrice = Utils.findRequiredViewAsType(source, R.id.tvPromotionPrice, "field 'tvPromotionPrice'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvFormatName = Utils.findRequiredViewAsType(source, R.id.tvFormatName, "field 'tvFormatName'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.ivSale = Utils.findRequiredViewAsType(source, R.id.ivSale, "field 'ivSale'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes unbind one-shot, so a second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGoodsName = null;
    target.tvMaterialName = null;
    target.tvStock = null;
    target.tvPromotionPrice = null;
    target.tvProductName = null;
    target.tvFormatName = null;
    target.tvStoreName = null;
    target.tvPrice = null;
    target.ivAdd = null;
    target.ivSale = null;

    // Drops the holder reference last, after every field is cleared, which arms the guard above.
    this.target = null;
  }
}
