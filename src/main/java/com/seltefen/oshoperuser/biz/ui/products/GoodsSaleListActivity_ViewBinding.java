/*
 * Wires GoodsSaleListActivity's seven view fields and four listeners to a view tree, looking each
 * view up by id in the constructor and undoing all of it in unbind. Each listener only forwards
 * its arguments to the matching target method: onItemClick, onCheckChanged, or onClick for both
 * the cart and scroll-top views. The views that carry listeners are kept in their own fields so
 * unbind can detach those listeners after the target's fields are cleared.
 */
package com.seltefen.oshoperuser.biz.ui.products;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.widget.SHeader;

public class GoodsSaleListActivity_ViewBinding<T extends GoodsSaleListActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can remove the listener set on this view.
     */
    private View lvContentView;

    private View cbPriceView;

    private View rlShopCartView;

    private View ivScrollTopView;

    @UiThread
    public GoodsSaleListActivity_ViewBinding(final T target, View source) {
        // The target is kept until unbind, which uses it to clear the bound fields.
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing from the view tree, and the quoted
        // description names the field and method for that error.
        target.sHeader = Utils.findRequiredViewAsType(source, R.id.sHeader, "field 'sHeader'", SHeader.class);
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
        view = Utils.findRequiredView(source, R.id.cbPrice, "field 'cbPrice' and method 'onCheckChanged'");
        target.cbPrice = Utils.castView(view, R.id.cbPrice, "field 'cbPrice'", CheckBox.class);
        cbPriceView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0, p1);
            }
        });
        target.tvShopCartNum = Utils.findRequiredViewAsType(source, R.id.tvShopCartNum, "field 'tvShopCartNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlShopCart, "field 'rlShopCart' and method 'onClick'");
        target.rlShopCart = Utils.castView(view, R.id.rlShopCart, "field 'rlShopCart'", RelativeLayout.class);
        rlShopCartView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap forwards only one click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivScrollTop, "field 'ivScrollTop' and method 'onClick'");
        target.ivScrollTop = Utils.castView(view, R.id.ivScrollTop, "field 'ivScrollTop'", ImageView.class);
        ivScrollTopView = view;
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
        // A second unbind fails here, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sHeader = null;
        target.lvContent = null;
        target.ptrFrame = null;
        target.cbPrice = null;
        target.tvShopCartNum = null;
        target.rlShopCart = null;
        target.ivScrollTop = null;

        ((AdapterView<?>) lvContentView).setOnItemClickListener(null);
        lvContentView = null;
        ((CompoundButton) cbPriceView).setOnCheckedChangeListener(null);
        cbPriceView = null;
        rlShopCartView.setOnClickListener(null);
        rlShopCartView = null;
        ivScrollTopView.setOnClickListener(null);
        ivScrollTopView = null;

        this.target = null;
    }
}
