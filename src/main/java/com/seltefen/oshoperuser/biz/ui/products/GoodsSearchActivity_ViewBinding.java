/*
 * Connects GoodsSearchActivity's views and click handlers by id and later releases them. The
 * constructor finds each required view in source, assigns it to the matching target field, and
 * keeps its own reference to every view that was given a listener so unbind can clear it. Clicks
 * on submit, cancel and back go through DebouncingOnClickListener into target.onClick, and list
 * item clicks go to target.onItemClick.
 */
package com.seltefen.oshoperuser.biz.ui.products;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.seltefen.oshoperuser.R;

public class GoodsSearchActivity_ViewBinding<T extends GoodsSearchActivity> implements Unbinder {
  /**
   * Becomes null once unbind runs and marks the bindings as cleared.
   */
  protected T target;

  private View lvContentView;

  private View tvSearchSubmitView;

  private View ivCancelView;

  private View rlBackView;

  @UiThread
  public GoodsSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lvContent, "field 'lvContent' and method 'onItemClick'");
    target.lvContent = Utils.castView(view, R.id.lvContent, "field 'lvContent'", ListView.class);
    lvContentView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSearchSubmit, "field 'tvSearchSubmit' and method 'onClick'");
    target.tvSearchSubmit = Utils.castView(view, R.id.tvSearchSubmit, "field 'tvSearchSubmit'", TextView.class);
    tvSearchSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Cancel and back have no fields in the activity; only their listeners are bound, and the
    // views are kept so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.ivCancel, "method 'onClick'");
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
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
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled before listeners are detached, so the activity no longer holds any bound
    // view.
    target.lvContent = null;
    target.ptrFrame = null;
    target.etSearch = null;
    target.tvSearchSubmit = null;
    target.ivBack = null;

    ((AdapterView<?>) lvContentView).setOnItemClickListener(null);
    lvContentView = null;
    tvSearchSubmitView.setOnClickListener(null);
    tvSearchSubmitView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}
