/*
 * Attaches the views of a content layout to the fields of a FragmentOneContentPresenter target,
 * wires their listeners and detaches everything again in unbind. The constructor looks up each
 * required view by id in the source view and casts it to its expected type. Item clicks on the
 * category grid and the two news lists all go to target.onItemClickListener. Taps on the two row
 * layouts go to target.onClick. Views that carry a listener are also kept in private fields so
 * that unbind can remove the listener later. unbind may run once, after the constructor; a second
 * call throws.
 */
package com.seltefen.oshoperuser.biz.presenter;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltefen.base.ui.widget.auto.AutoScrollViewPager;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.widget.RGridView;
import com.seltefen.oshoperuser.base.widget.RListView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.viewpagerindicator.CirclePageIndicator;

public class FragmentOneContentPresenter_ViewBinding<T extends FragmentOneContentPresenter> implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: it is non-null from construction until unbind, which sets
   * it to null.
   */
  protected T target;

  /**
   * Keeps each listener-bearing view reachable after the target's fields are nulled; the two row
   * layouts have no target field at all, so these fields are their only reference.
   */
  private View gvCategoryView;

  private View lvIndustryNewsView;

  private View lvSaleNewsView;

  private View rlIndustryNewsView;

  private View rlSaleGoodsView;

  @UiThread
  public FragmentOneContentPresenter_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists or if it has another type; the quoted description is
    // used in that error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", AutoScrollViewPager.class);
    // Fetched first as a plain View because the same view fills a field and also gets a listener,
    // which is why the description names both.
    view = Utils.findRequiredView(source, R.id.gvCategory, "field 'gvCategory' and method 'onItemClickListener'");
    target.gvCategory = Utils.castView(view, R.id.gvCategory, "field 'gvCategory'", RGridView.class);
    gvCategoryView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The grid and both lists share this one handler, so the target must tell them apart by
        // the AdapterView passed as p0.
        target.onItemClickListener(p0, p1, p2, p3);
      }
    });
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.lvIndustryNews, "field 'lvIndustryNews' and method 'onItemClickListener'");
    target.lvIndustryNews = Utils.castView(view, R.id.lvIndustryNews, "field 'lvIndustryNews'", RListView.class);
    lvIndustryNewsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClickListener(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvSaleNews, "field 'lvSaleNews' and method 'onItemClickListener'");
    target.lvSaleNews = Utils.castView(view, R.id.lvSaleNews, "field 'lvSaleNews'", RListView.class);
    lvSaleNewsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClickListener(p0, p1, p2, p3);
      }
    });
    target.ivAdver = Utils.findRequiredViewAsType(source, R.id.ivAdver, "field 'ivAdver'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    // Only the click handler is bound here; the target has no field for this layout.
    view = Utils.findRequiredView(source, R.id.rlIndustryNews, "method 'onClick'");
    rlIndustryNewsView = view;
    // The debouncing listener drops taps that come in quick succession, so onClick runs once for a
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSaleGoods, "method 'onClick'");
    rlSaleGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The six category strings are read once, when the binding is created.
    Resources res = source.getResources();
    target.category_1 = res.getString(R.string.category_1);
    target.category_2 = res.getString(R.string.category_2);
    target.category_3 = res.getString(R.string.category_3);
    target.category_4 = res.getString(R.string.category_4);
    target.category_5 = res.getString(R.string.category_5);
    target.category_6 = res.getString(R.string.category_6);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, which would otherwise fail on the views that have already
    // been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields stops the target from holding on to views from this layout.
    target.banner = null;
    target.gvCategory = null;
    target.marqueeView = null;
    target.lvIndustryNews = null;
    target.lvSaleNews = null;
    target.ivAdver = null;
    target.indicator = null;

    ((AdapterView<?>) gvCategoryView).setOnItemClickListener(null);
    // Each listener is removed before its reference is dropped, because after the null assignment
    // the view can no longer be reached.
    gvCategoryView = null;
    ((AdapterView<?>) lvIndustryNewsView).setOnItemClickListener(null);
    lvIndustryNewsView = null;
    ((AdapterView<?>) lvSaleNewsView).setOnItemClickListener(null);
    lvSaleNewsView = null;
    rlIndustryNewsView.setOnClickListener(null);
    rlIndustryNewsView = null;
    rlSaleGoodsView.setOnClickListener(null);
    rlSaleGoodsView = null;

    // Cleared last so that a later unbind call hits the guard at the top.
    this.target = null;
  }
}
