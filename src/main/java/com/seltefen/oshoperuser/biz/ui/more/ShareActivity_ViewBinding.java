/*
 * Connects ShareActivity to its layout. Three views are looked up into the activity's fields, and
 * the submit button gets a click listener that calls onClick. unbind clears the fields, removes
 * that listener and drops the activity, and it throws if called a second time.
 */
package com.seltefen.oshoperuser.biz.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.biz.views.SocialShareWidget;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  private View btnSubmitView;

  @UiThread
  public ShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.sHeader = Utils.findRequiredViewAsType(source, R.id.sHeader, "field 'sHeader'", SHeader.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
    target.shareDialog = Utils.findRequiredViewAsType(source, R.id.shareDialog, "field 'shareDialog'", SocialShareWidget.class);
    View view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    btnSubmitView = view;
    // The debouncing listener ignores clicks that follow too closely after one it has handled, so
    // a quick double tap sends a single permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sHeader = null;
    target.ivUserHead = null;
    target.shareDialog = null;

    // The button reference is kept only so that its listener can be removed here.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
