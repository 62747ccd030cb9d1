/*
 * Looks up UserSellActivity's header and spinner by id, failing if either view is missing or of
 * the wrong type, and later sets both fields back to null. After unbind the binding keeps no
 * target, so calling unbind again throws.
 */
package com.seltefen.oshoperuser.biz.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.widget.SHeader;

public class UserSellActivity_ViewBinding<T extends UserSellActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserSellActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.sHeader = Utils.findRequiredViewAsType(source, R.id.sHeader, "field 'sHeader'", SHeader.class);
    target.spSellType = Utils.findRequiredViewAsType(source, R.id.spSellType, "field 'spSellType'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sHeader = null;
    target.spSellType = null;

    this.target = null;
  }
}
