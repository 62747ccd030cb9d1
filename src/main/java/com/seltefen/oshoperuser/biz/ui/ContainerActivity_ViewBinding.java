/*
 * Wires the views of a ContainerActivity layout into the activity's fields and routes their events
 * to its methods, then undoes all of it in unbind. The constructor looks up each view by id in
 * source, stores it on the target, and attaches listeners to the pager and to the five radio
 * buttons. Page selections go to target.onPageSelected, and check changes from all five buttons go
 * to target.onCheckedChangedListener. The views that carry listeners are also kept in private
 * fields, so unbind can detach those listeners after the target's own fields are cleared. unbind
 * works once per binding and throws if called again.
 */
package com.seltefen.oshoperuser.biz.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltefen.oshoperuser.R;

public class ContainerActivity_ViewBinding<T extends ContainerActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * The pager view and its listener are both kept so that unbind removes exactly the listener
   * added here.
   */
  private View viewPagerView;
  private ViewPager.OnPageChangeListener viewPagerListener;
  /**
   * Private copies of the button views; unbind still needs them after it has nulled the target's
   * fields.
   */
  private View ibMenuOneView;
  private View ibMenuTwoView;
  private View ibMenuThreeView;
  private View ibMenuFourView;
  private View ibMenuFiveView;

  @UiThread
  public ContainerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted text only describes the field, for the library's error when the id is absent or
    // the view has another type.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    viewPagerView = view;
    // Only page selection is forwarded to the activity; the scroll callbacks are empty.
    viewPagerListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerListener);
    // All five buttons share one target method, so the activity must tell them apart by the
    // buttonView argument.
    view = Utils.findRequiredView(source, R.id.ibMenuOne, "field 'ibMenuOne' and method 'onCheckedChangedListener'");
    target.ibMenuOne = Utils.castView(view, R.id.ibMenuOne, "field 'ibMenuOne'", RadioButton.class);
    ibMenuOneView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChangedListener(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibMenuTwo, "field 'ibMenuTwo' and method 'onCheckedChangedListener'");
    target.ibMenuTwo = Utils.castView(view, R.id.ibMenuTwo, "field 'ibMenuTwo'", RadioButton.class);
    ibMenuTwoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChangedListener(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibMenuThree, "field 'ibMenuThree' and method 'onCheckedChangedListener'");
    target.ibMenuThree = Utils.castView(view, R.id.ibMenuThree, "field 'ibMenuThree'", RadioButton.class);
    ibMenuThreeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChangedListener(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibMenuFour, "field 'ibMenuFour' and method 'onCheckedChangedListener'");
    target.ibMenuFour = Utils.castView(view, R.id.ibMenuFour, "field 'ibMenuFour'", RadioButton.class);
    ibMenuFourView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChangedListener(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibMenuFive, "field 'ibMenuFive' and method 'onCheckedChangedListener'");
    target.ibMenuFive = Utils.castView(view, R.id.ibMenuFive, "field 'ibMenuFive'", RadioButton.class);
    ibMenuFiveView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChangedListener(buttonView, isChecked);
      }
    });
    // These two views get no listeners, so they need no private copy for unbind.
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rlBar, "field 'rlBar'", RelativeLayout.class);
    target.tvMenuThreeNum = Utils.findRequiredViewAsType(source, R.id.tvMenuThreeNum, "field 'tvMenuThreeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields lets the activity stop holding the views; listeners are detached below
    // through the private copies, because the target fields are already null by then.
    target.container = null;
    target.viewPager = null;
    target.ibMenuOne = null;
    target.ibMenuTwo = null;
    target.ibMenuThree = null;
    target.ibMenuFour = null;
    target.ibMenuFive = null;
    target.rlBar = null;
    target.tvMenuThreeNum = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerListener);
    viewPagerListener = null;
    viewPagerView = null;
    ((CompoundButton) ibMenuOneView).setOnCheckedChangeListener(null);
    ibMenuOneView = null;
    ((CompoundButton) ibMenuTwoView).setOnCheckedChangeListener(null);
    ibMenuTwoView = null;
    ((CompoundButton) ibMenuThreeView).setOnCheckedChangeListener(null);
    ibMenuThreeView = null;
    ((CompoundButton) ibMenuFourView).setOnCheckedChangeListener(null);
    ibMenuFourView = null;
    ((CompoundButton) ibMenuFiveView).setOnCheckedChangeListener(null);
    ibMenuFiveView = null;

    // Cleared last, so any later unbind call fails at the guard above.
    this.target = null;
  }
}
