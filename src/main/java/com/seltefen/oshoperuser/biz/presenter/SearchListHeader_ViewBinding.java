/*
 * Attaches the clear-history text view and the two tag views of a SearchListHeader target, and
 * sends taps on the text view to target.onClick through a debouncing listener. unbind nulls those
 * fields and removes the listener. A second unbind call throws.
 */
package com.seltefen.oshoperuser.biz.presenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cunoraz.tagview.TagView;
import com.seltefen.oshoperuser.R;

public class SearchListHeader_ViewBinding<T extends SearchListHeader> implements Unbinder {
  protected T target;

  /**
   * Holds the clicked view so that unbind can still remove its listener after the target's field
   * has been nulled.
   */
  private View tvClearHistoryView;

  @UiThread
  public SearchListHeader_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View because the same view fills a field and also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tvClearHistory, "field 'tvClearHistory' and method 'onClick'");
    target.tvClearHistory = Utils.castView(view, R.id.tvClearHistory, "field 'tvClearHistory'", TextView.class);
    tvClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.searchHistory, "field 'searchHistory'", TagView.class);
    target.popularMaterial = Utils.findRequiredViewAsType(source, R.id.popularMaterial, "field 'popularMaterial'", TagView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from dereferencing the view reference that has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvClearHistory = null;
    target.searchHistory = null;
    target.popularMaterial = null;

    // The listener is removed before the reference is dropped, since the view cannot be reached
    // afterwards.
    tvClearHistoryView.setOnClickListener(null);
    tvClearHistoryView = null;

    // Set last, so any later unbind call fails at the guard.
    this.target = null;
  }
}
