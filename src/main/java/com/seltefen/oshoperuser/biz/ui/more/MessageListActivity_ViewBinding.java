/*
 * Connects MessageListActivity to its layout. The constructor looks up four views by id into the
 * activity's fields. It attaches a checked-change listener to each of the three filter buttons,
 * and each listener forwards to the activity's onClick. unbind undoes all of this: it clears the
 * fields, detaches the listeners and drops the activity reference, and it may run only once.
 */
package com.seltefen.oshoperuser.biz.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.widget.SHeader;

public class MessageListActivity_ViewBinding<T extends MessageListActivity> implements Unbinder {
  protected T target;

  /**
   * The three button views are kept so that unbind can remove the listeners set on them.
   */
  private View cbAllView;
  private View cbSureGetView;
  private View cbFinishView;

  @UiThread
  public MessageListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws, with this description in its message, if the id is missing from source
    // or the view has another type, so the layout must contain every one of these ids.
    target.sHeader = Utils.findRequiredViewAsType(source, R.id.sHeader, "field 'sHeader'", SHeader.class);
    target.rgTypes = Utils.findRequiredViewAsType(source, R.id.rgTypes, "field 'rgTypes'", RadioGroup.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lvContent, "field 'lvContent'", ListView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    // The view must be a CompoundButton, since it is cast to one to attach the listener. The
    // listener passes both the button and its new checked state, so onClick can tell which filter
    // changed and in which direction.
    View view = Utils.findRequiredView(source, R.id.cbAll, "method 'onClick'");
    cbAllView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbSureGet, "method 'onClick'");
    cbSureGetView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbFinish, "method 'onClick'");
    cbFinishView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClick(p0, p1);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sHeader = null;
    target.rgTypes = null;
    target.lvContent = null;
    target.ptrFrame = null;

    ((CompoundButton) cbAllView).setOnCheckedChangeListener(null);
    cbAllView = null;
    ((CompoundButton) cbSureGetView).setOnCheckedChangeListener(null);
    cbSureGetView = null;
    ((CompoundButton) cbFinishView).setOnCheckedChangeListener(null);
    cbFinishView = null;

    this.target = null;
  }
}
