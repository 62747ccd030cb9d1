/*
 * Connects GoodsInfoActivity to its layout. The constructor looks up each bound view by id, casts
 * it into the activity's field, and attaches click listeners that all forward to the activity's
 * single onClick. ButterKnife.bind in the activity creates this binder, and unbind undoes it by
 * clearing the fields, removing the listeners and dropping the target. The five clickable views
 * are kept in private fields so unbind can detach their listeners.
 */
package com.seltefen.oshoperuser.biz.ui.products;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.widget.SHeader;

public class GoodsInfoActivity_ViewBinding<T extends GoodsInfoActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View btnAddToShopCartView;

  private View btnBuyRightNowView;

  private View llAddressView;

  private View llCalculatorView;

  private View llWarehouseView;

  @UiThread
  public GoodsInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and names the field in the message.
    target.sHeader = Utils.findRequiredViewAsType(source, R.id.sHeader, "field 'sHeader'", SHeader.class);
    target.tvValidTime = Utils.findRequiredViewAsType(source, R.id.tvValidTime, "field 'tvValidTime'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvMaterialName = Utils.findRequiredViewAsType(source, R.id.tvMaterialName, "field 'tvMaterialName'", TextView.class);
    target.tvGuiGeName = Utils.findRequiredViewAsType(source, R.id.tvGuiGeName, "field 'tvGuiGeName'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    target.tvProductorName = Utils.findRequiredViewAsType(source, R.id.tvProductorName, "field 'tvProductorName'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tvStock, "field 'tvStock'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tvWarehouse, "field 'tvWarehouse'", TextView.class);
    target.tvWarehouseAddress = Utils.findRequiredViewAsType(source, R.id.tvWarehouseAddress, "field 'tvWarehouseAddress'", TextView.class);
    // Each button is both stored in the activity and given a listener, so the view is found once
    // and then cast separately.
    view = Utils.findRequiredView(source, R.id.btnAddToShopCart, "field 'btnAddToShopCart' and method 'onClick'");
    target.btnAddToShopCart = Utils.castView(view, R.id.btnAddToShopCart, "field 'btnAddToShopCart'", Button.class);
    btnAddToShopCartView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled on the main thread, so a fast double tap produces one onClick and one cart request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBuyRightNow, "field 'btnBuyRightNow' and method 'onClick'");
    target.btnBuyRightNow = Utils.castView(view, R.id.btnBuyRightNow, "field 'btnBuyRightNow'", Button.class);
    btnBuyRightNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityGoodsInfo = Utils.findRequiredViewAsType(source, R.id.activity_goods_info, "field 'activityGoodsInfo'", RelativeLayout.class);
    // The three rows have no activity field; only their click listener is attached, and the view
    // is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.llAddress, "method 'onClick'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCalculator, "method 'onClick'");
    llCalculatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWarehouse, "method 'onClick'");
    llWarehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sHeader = null;
    target.tvValidTime = null;
    target.tvGoodsName = null;
    target.tvMaterialName = null;
    target.tvGuiGeName = null;
    target.tvSize = null;
    target.tvProductorName = null;
    target.tvStock = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvWarehouse = null;
    target.tvWarehouseAddress = null;
    target.btnAddToShopCart = null;
    target.btnBuyRightNow = null;
    target.activityGoodsInfo = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it.
    btnAddToShopCartView.setOnClickListener(null);
    btnAddToShopCartView = null;
    btnBuyRightNowView.setOnClickListener(null);
    btnBuyRightNowView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llCalculatorView.setOnClickListener(null);
    llCalculatorView = null;
    llWarehouseView.setOnClickListener(null);
    llWarehouseView = null;

    this.target = null;
  }
}
