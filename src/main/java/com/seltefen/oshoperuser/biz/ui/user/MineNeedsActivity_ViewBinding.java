/*
 * Connects a MineNeedsActivity to the views of its layout and forwards checkbox changes to it. The
 * constructor finds each view by id in source, checks its type and stores it in the matching field
 * of the target. For cbNeedsType, cbStatus and cbSort it also installs a listener that calls
 * target.onCheckChanged, and keeps the view in a field. unbind reverses this: it clears the
 * target's view fields, removes the three listeners and drops the target, so it can run only once.
 */
package com.seltefen.oshoperuser.biz.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.widget.SHeader;

public class MineNeedsActivity_ViewBinding<T extends MineNeedsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  protected T target;

  /**
   * Holds the cbStatus view so unbind can detach its listener; the next two fields do the same for
   * cbNeedsType and cbSort.
   */
  private View view2131165292;

  private View view2131165287;

  private View view2131165291;

  @UiThread
  public MineNeedsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type, so
    // binding fails on a layout lacking any of these ids.
    target.sHeader = Utils.findRequiredViewAsType(source, R.id.sHeader, "field 'sHeader'", SHeader.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lvContent, "field 'lvContent'", ListView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.cbNeedsType, "field 'cbNeedsType' and method 'onCheckChanged'");
    target.cbNeedsType = Utils.castView(view, R.id.cbNeedsType, "field 'cbNeedsType'", CheckBox.class);
    view2131165287 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Forwards both the button and its new state, so the single onCheckChanged can tell the
        // three checkboxes apart by id.
        target.onCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbStatus, "field 'cbStatus' and method 'onCheckChanged'");
    target.cbStatus = Utils.castView(view, R.id.cbStatus, "field 'cbStatus'", CheckBox.class);
    view2131165292 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbSort, "field 'cbSort' and method 'onCheckChanged'");
    target.cbSort = Utils.castView(view, R.id.cbSort, "field 'cbSort'", CheckBox.class);
    view2131165291 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    target.rgNeedsType = Utils.findRequiredViewAsType(source, R.id.rgNeedsType, "field 'rgNeedsType'", RadioGroup.class);
    target.rlNeedsType = Utils.findRequiredViewAsType(source, R.id.rlNeedsType, "field 'rlNeedsType'", RelativeLayout.class);
    target.rgNeedsStatus = Utils.findRequiredViewAsType(source, R.id.rgNeedsStatus, "field 'rgNeedsStatus'", RadioGroup.class);
    target.rlNeedsStatus = Utils.findRequiredViewAsType(source, R.id.rlNeedsStatus, "field 'rlNeedsStatus'", RelativeLayout.class);
    target.rgSort = Utils.findRequiredViewAsType(source, R.id.rgSort, "field 'rgSort'", RadioGroup.class);
    target.rlSort = Utils.findRequiredViewAsType(source, R.id.rlSort, "field 'rlSort'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sHeader = null;
    target.lvContent = null;
    target.ptrFrame = null;
    target.cbNeedsType = null;
    target.cbStatus = null;
    target.cbSort = null;
    target.rgNeedsType = null;
    target.rlNeedsType = null;
    target.rgNeedsStatus = null;
    target.rlNeedsStatus = null;
    target.rgSort = null;
    target.rlSort = null;

    ((CompoundButton) view2131165287).setOnCheckedChangeListener(null);
    // Each listener is removed before its reference is cleared, so these checkboxes stop calling
    // onCheckChanged on the released activity.
    view2131165287 = null;
    ((CompoundButton) view2131165292).setOnCheckedChangeListener(null);
    view2131165292 = null;
    ((CompoundButton) view2131165291).setOnCheckedChangeListener(null);
    view2131165291 = null;

    this.target = null;
  }
}
