/*
 * Connects the four fields of an OsItemEvaluateAdapter.ViewHolder to views in an inflated
 * evaluation row, and clears them once in unbind. The lookups fail with an exception if a view is
 * missing or has the wrong type.
 */
package com.seltefen.oshoperuser.biz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltefen.oshoperuser.R;

/**
 * GENERATED CODE !!! DON'T MODIFY
 */

public class OsItemEvaluateAdapter$ViewHolder_ViewBinding<T extends OsItemEvaluateAdapter.ViewHolder> implements Unbinder {
  /**
   * A null value here means unbind already ran.
   */
  protected T target;

  @UiThread
  public OsItemEvaluateAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvWarehouseName = Utils.findRequiredViewAsType(source, R.id.tvWarehouseName, "field 'tvWarehouseName'", TextView.class);
    target.ratingService = Utils.findRequiredViewAsType(source, R.id.ratingService, "field 'ratingService'", RatingBar.class);
    target.ratingSpeed = Utils.findRequiredViewAsType(source, R.id.ratingSpeed, "field 'ratingSpeed'", RatingBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWarehouseName = null;
    target.ratingService = null;
    target.ratingSpeed = null;
    target.tvTime = null;

    this.target = null;
  }
}
