/*
 * Assigns EvaluateListActivity's three view fields by id from a source view and clears them again
 * on unbind. Each lookup is required and typed, so a missing id or a view of the wrong class fails
 * while the binding is being built.
 */
package com.seltefen.oshoperuser.biz.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.widget.SHeader;

public class EvaluateListActivity_ViewBinding<T extends EvaluateListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluateListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.sHeader = Utils.findRequiredViewAsType(source, R.id.sHeader, "field 'sHeader'", SHeader.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lvContent, "field 'lvContent'", ListView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sHeader = null;
    target.lvContent = null;
    target.ptrFrame = null;

    // Dropping the reference leaves the binding holding no activity once the fields are cleared.
    this.target = null;
  }
}
