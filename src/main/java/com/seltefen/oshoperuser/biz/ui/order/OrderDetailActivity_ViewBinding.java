/*
 * Connects the order-detail layout to the fields of an OrderDetailActivity and sends clicks on
 * four action views to that activity's onClick method. The constructor looks up each view in
 * source by id and assigns it to the matching field on the target. For the four clickable views it
 * also keeps its own reference and attaches a debounced listener. unbind then reverses all of this
 * in one pass: it nulls every target field, detaches the four listeners and drops its own
 * references. It can succeed only once per binding.
 */
package com.seltefen.oshoperuser.biz.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.widget.RListView;
import com.seltefen.oshoperuser.base.widget.SHeader;

/**
 * T is generic, so a subclass of OrderDetailActivity can be bound with the same code. The four
 * private View fields exist only so unbind can still reach the listeners after the target's fields
 * have been nulled.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * This is the same object as target.tvReBuyGoods, held separately so its click listener can be
   * removed in unbind.
   */
  private View tvReBuyGoodsView;

  private View tvSureGetView;

  private View tvUploadPayImageView;

  private View tvCancelOrderView;

  /**
   * Must run on the UI thread. Each findRequired call throws if the id is missing from source or
   * the view has the wrong type. The quoted text names the field in that error message.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.sHeader = Utils.findRequiredViewAsType(source, R.id.sHeader, "field 'sHeader'", SHeader.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tvOrderSn, "field 'tvOrderSn'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tvAddTime, "field 'tvAddTime'", TextView.class);
    target.tvPostType = Utils.findRequiredViewAsType(source, R.id.tvPostType, "field 'tvPostType'", TextView.class);
    target.tvPostAddress = Utils.findRequiredViewAsType(source, R.id.tvPostAddress, "field 'tvPostAddress'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tvOrderRemark, "field 'tvOrderRemark'", TextView.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lvContent, "field 'lvContent'", RListView.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tvGoodsAmount, "field 'tvGoodsAmount'", TextView.class);
    target.tvDiaoFee = Utils.findRequiredViewAsType(source, R.id.tvDiaoFee, "field 'tvDiaoFee'", TextView.class);
    target.tvTransFee = Utils.findRequiredViewAsType(source, R.id.tvTransFee, "field 'tvTransFee'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvTrueTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTrueTotalPrice, "field 'tvTrueTotalPrice'", TextView.class);
    target.tvHasPayedPrice = Utils.findRequiredViewAsType(source, R.id.tvHasPayedPrice, "field 'tvHasPayedPrice'", TextView.class);
    // Clickable views take three steps. The view is looked up once, then cast for the target
    // field, then kept privately before the local variable is reused for the next clickable view.
    View view = Utils.findRequiredView(source, R.id.tvReBuyGoods, "field 'tvReBuyGoods' and method 'onClick'");
    target.tvReBuyGoods = Utils.castView(view, R.id.tvReBuyGoods, "field 'tvReBuyGoods'", TextView.class);
    tvReBuyGoodsView = view;
    // With butterknife's debouncing listener, further clicks are ignored until the main thread has
    // run its reset, so a rapid double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four action views share one handler, so target.onClick must tell them apart by view
        // id.
        target.onClick(p0);
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    // Reassigning view here is only possible because tvReBuyGoodsView already holds the previous
    // view.
    view = Utils.findRequiredView(source, R.id.tvSureGet, "field 'tvSureGet' and method 'onClick'");
    target.tvSureGet = Utils.castView(view, R.id.tvSureGet, "field 'tvSureGet'", TextView.class);
    tvSureGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUploadPayImage, "field 'tvUploadPayImage' and method 'onClick'");
    target.tvUploadPayImage = Utils.castView(view, R.id.tvUploadPayImage, "field 'tvUploadPayImage'", TextView.class);
    tvUploadPayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancelOrder, "field 'tvCancelOrder' and method 'onClick'");
    target.tvCancelOrder = Utils.castView(view, R.id.tvCancelOrder, "field 'tvCancelOrder'", TextView.class);
    tvCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTrueTotal = Utils.findRequiredViewAsType(source, R.id.llTrueTotal, "field 'llTrueTotal'", LinearLayout.class);
    target.llHasPay = Utils.findRequiredViewAsType(source, R.id.llHasPay, "field 'llHasPay'", LinearLayout.class);
    target.llOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.llOrderTotalPrice, "field 'llOrderTotalPrice'", LinearLayout.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.llBtn, "field 'llBtn'", LinearLayout.class);
    target.llRefuseReason = Utils.findRequiredViewAsType(source, R.id.llRefuseReason, "field 'llRefuseReason'", LinearLayout.class);
    target.tvCancelReason = Utils.findRequiredViewAsType(source, R.id.tvCancelReason, "field 'tvCancelReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity's views be collected even if the binding object
    // outlives them.
    target.sHeader = null;
    target.tvOrderSn = null;
    target.tvStatus = null;
    target.tvAddTime = null;
    target.tvPostType = null;
    target.tvPostAddress = null;
    target.tvPayType = null;
    target.tvOrderRemark = null;
    target.lvContent = null;
    target.tvGoodsAmount = null;
    target.tvDiaoFee = null;
    target.tvTransFee = null;
    target.tvTotalPrice = null;
    target.tvTrueTotalPrice = null;
    target.tvHasPayedPrice = null;
    target.tvReBuyGoods = null;
    target.llContainer = null;
    target.tvSureGet = null;
    target.tvUploadPayImage = null;
    target.tvCancelOrder = null;
    target.llTrueTotal = null;
    target.llHasPay = null;
    target.llOrderTotalPrice = null;
    target.llBtn = null;
    target.llRefuseReason = null;
    target.tvCancelReason = null;

    // Uses the privately held views because the target fields were just cleared. Removing each
    // listener drops the anonymous class's reference to target.
    tvReBuyGoodsView.setOnClickListener(null);
    tvReBuyGoodsView = null;
    tvSureGetView.setOnClickListener(null);
    tvSureGetView = null;
    tvUploadPayImageView.setOnClickListener(null);
    tvUploadPayImageView = null;
    tvCancelOrderView.setOnClickListener(null);
    tvCancelOrderView = null;

    // Clearing target last is what makes a later unbind call fail at the null check above.
    this.target = null;
  }
}
