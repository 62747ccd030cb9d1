/*
 * Connects ShippingAddressActivity's annotated view fields to views found under a given root, and
 * routes list item clicks to the activity's onItemClick. The constructor looks up each id as a
 * required view, so a layout missing one of them fails here rather than later with a null field.
 * unbind reverses all of this and can run only once.
 */
package com.seltefen.oshoperuser.biz.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.biz.views.ShippingAddressEmptyView;

public class ShippingAddressActivity_ViewBinding<T extends ShippingAddressActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the list view so unbind can still remove its click listener after the target's fields
     * have been cleared.
     */
    private View view2131165451;

    @UiThread
    public ShippingAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.sHeader = Utils.findRequiredViewAsType(source, R.id.sHeader, "field 'sHeader'", SHeader.class);
        View view;
        // A single lookup serves both the field and the click listener, so the description names
        // both for the error message.
        view = Utils.findRequiredView(source, R.id.lvContent, "field 'lvContent' and method 'onItemClick'");
        target.lvContent = Utils.castView(view, R.id.lvContent, "field 'lvContent'", ListView.class);
        view2131165451 = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
        target.activityShippingAddress = Utils.findRequiredViewAsType(source, R.id.activity_shipping_address, "field 'activityShippingAddress'", RelativeLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", ShippingAddressEmptyView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.sHeader = null;
        target.lvContent = null;
        target.ptrFrame = null;
        target.activityShippingAddress = null;
        target.emptyView = null;

        ((AdapterView<?>) view2131165451).setOnItemClickListener(null);
        view2131165451 = null;

        this.target = null;
    }
}
