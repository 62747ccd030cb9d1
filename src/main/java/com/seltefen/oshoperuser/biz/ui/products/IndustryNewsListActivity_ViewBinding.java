/*
 * Wires the views of an IndustryNewsListActivity layout into the activity's fields. It also routes
 * list item clicks and clicks on the scroll-top image to the activity's handlers. The constructor
 * runs on the UI thread with the inflated layout as source, and it keeps the two views that
 * received listeners so unbind can detach them. unbind clears every bound field and listener and
 * then drops the target, so a second call throws.
 */
package com.seltefen.oshoperuser.biz.ui.products;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.widget.SHeader;

public class IndustryNewsListActivity_ViewBinding<T extends IndustryNewsListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listeners set in the constructor, after the target's own
     * fields have been nulled.
     */
    private View lvContentView;
    private View ivScrollTopView;

    @UiThread
    public IndustryNewsListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.sHeader = Utils.findRequiredViewAsType(source, R.id.sHeader, "field 'sHeader'", SHeader.class);
        target.rgTypes = Utils.findRequiredViewAsType(source, R.id.rgTypes, "field 'rgTypes'", RadioGroup.class);
        View view;
        // Each required lookup throws with a message naming the field when the id is absent, so a
        // layout without lvContent stops the binding at this point.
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
        view = Utils.findRequiredView(source, R.id.ivScrollTop, "field 'ivScrollTop' and method 'onViewClicked'");
        target.ivScrollTop = Utils.castView(view, R.id.ivScrollTop, "field 'ivScrollTop'", ImageView.class);
        ivScrollTopView = view;
        // The debouncing listener drops clicks that follow another click too closely, so
        // onViewClicked runs once for a quick burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sHeader = null;
        target.rgTypes = null;
        target.lvContent = null;
        target.ptrFrame = null;
        target.ivScrollTop = null;

        ((AdapterView<?>) lvContentView).setOnItemClickListener(null);
        lvContentView = null;

        ivScrollTopView.setOnClickListener(null);
        ivScrollTopView = null;

        this.target = null;
    }
}
