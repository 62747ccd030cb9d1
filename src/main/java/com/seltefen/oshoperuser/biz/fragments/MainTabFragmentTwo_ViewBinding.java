/*
 * Wires a MainTabFragmentTwo's view fields and event handlers to the views of an inflated layout,
 * and later undoes that wiring. The constructor looks up each required view by id in source and
 * casts it into the matching field on target. For views that take events, it installs a listener
 * that forwards each event to a target method and keeps the view in a private reference field.
 * unbind is meant to run once after construction: it nulls the target's fields, detaches each
 * stored listener and clears target, so a second call throws.
 */
package com.seltefen.oshoperuser.biz.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.widget.CommonContactLikeWidget;
import com.seltefen.oshoperuser.base.widget.SListView;

public class MainTabFragmentTwo_ViewBinding<T extends MainTabFragmentTwo> implements Unbinder {
    /**
     * The fragment whose fields are filled. It is set in the constructor and cleared by unbind,
     * which treats null here as a sign that unbind already ran.
     */
    protected T target;

    /**
     * Views that received listeners are held here, apart from the target's fields, so unbind can
     * detach their listeners. tvSearch and rlShopCart have no target field, so these references
     * are the only handle on them.
     */
    private View rbListViewRef;
    private View rbMapViewRef;
    private View lvContentViewRef;
    private View cbDefaultViewRef;
    private View cbPriceViewRef;
    private View cbDistanceViewRef;
    private View cbFilterViewRef;
    private View ivScrollTopViewRef;
    private View tvSearchViewRef;
    private View rlShopCartViewRef;

    @UiThread
    public MainTabFragmentTwo_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The local view is reused for each id with a handler: it is looked up once, cast into the
        // field, remembered for unbind, and then given its listener.
        view = Utils.findRequiredView(source, R.id.rbList, "field 'rbList' and method 'onCheckChanged'");
        target.rbList = Utils.castView(view, R.id.rbList, "field 'rbList'", RadioButton.class);
        rbListViewRef = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbMap, "field 'rbMap' and method 'onCheckChanged'");
        target.rbMap = Utils.castView(view, R.id.rbMap, "field 'rbMap'", RadioButton.class);
        rbMapViewRef = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0, p1);
            }
        });
        target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lvContent, "field 'lvContent' and method 'onItemClick'");
        target.lvContent = Utils.castView(view, R.id.lvContent, "field 'lvContent'", SListView.class);
        lvContentViewRef = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The adapter position and row id go unchanged to the fragment's onItemClick.
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);

            }
        });
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.cbDefault, "field 'cbDefault' and method 'onCheckChanged'");
        target.cbDefault = Utils.castView(view, R.id.cbDefault, "field 'cbDefault'", CheckBox.class);
        cbDefaultViewRef = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbPrice, "field 'cbPrice' and method 'onCheckChanged'");
        target.cbPrice = Utils.castView(view, R.id.cbPrice, "field 'cbPrice'", CheckBox.class);
        cbPriceViewRef = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbDistance, "field 'cbDistance' and method 'onCheckChanged'");
        target.cbDistance = Utils.castView(view, R.id.cbDistance, "field 'cbDistance'", CheckBox.class);
        cbDistanceViewRef = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbFilter, "field 'cbFilter' and method 'onCheckChanged'");
        target.cbFilter = Utils.castView(view, R.id.cbFilter, "field 'cbFilter'", CheckBox.class);
        cbFilterViewRef = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0, p1);
            }
        });
        target.rgViewTypes = Utils.findRequiredViewAsType(source, R.id.rgViewTypes, "field 'rgViewTypes'", RadioGroup.class);
        target.tvShopCartNum = Utils.findRequiredViewAsType(source, R.id.tvShopCartNum, "field 'tvShopCartNum'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
        target.llGoods = Utils.findRequiredViewAsType(source, R.id.llGoods, "field 'llGoods'", LinearLayout.class);
        target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rlGoods, "field 'rlGoods'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivScrollTop, "field 'ivScrollTop' and method 'onClick'");
        target.ivScrollTop = Utils.castView(view, R.id.ivScrollTop, "field 'ivScrollTop'", ImageView.class);
        ivScrollTopViewRef = view;
        // A DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is
        // still pending in the same frame, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.contactLikeWidget = Utils.findRequiredViewAsType(source, R.id.commonWidget, "field 'contactLikeWidget'", CommonContactLikeWidget.class);
        // tvSearch gets only a click handler and no field. It shares target.onClick with
        // ivScrollTop, so onClick must branch on the clicked view's id.
        view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onClick'");
        tvSearchViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlShopCart, "method 'onViewClicked'");
        rlShopCartViewRef = view;
        // The shop cart row calls onViewClicked without passing the view.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling these fields lets the fragment drop its view hierarchy. Any fragment code that
        // reads them after unbind will see null.
        target.rbList = null;
        target.rbMap = null;
        target.llMenu = null;
        target.lvContent = null;
        target.ptrFrame = null;
        target.cbDefault = null;
        target.cbPrice = null;
        target.cbDistance = null;
        target.cbFilter = null;
        target.rgViewTypes = null;
        target.tvShopCartNum = null;
        target.tvBack = null;
        target.mapView = null;
        target.llGoods = null;
        target.rlGoods = null;
        target.ivScrollTop = null;
        target.contactLikeWidget = null;

        ((CompoundButton) rbListViewRef).setOnCheckedChangeListener(null);
        rbListViewRef = null;
        ((CompoundButton) rbMapViewRef).setOnCheckedChangeListener(null);
        rbMapViewRef = null;
        ((AdapterView<?>) lvContentViewRef).setOnItemClickListener(null);
        lvContentViewRef = null;
        ((CompoundButton) cbDefaultViewRef).setOnCheckedChangeListener(null);
        cbDefaultViewRef = null;
        ((CompoundButton) cbPriceViewRef).setOnCheckedChangeListener(null);
        cbPriceViewRef = null;
        ((CompoundButton) cbDistanceViewRef).setOnCheckedChangeListener(null);
        cbDistanceViewRef = null;
        ((CompoundButton) cbFilterViewRef).setOnCheckedChangeListener(null);
        cbFilterViewRef = null;
        ivScrollTopViewRef.setOnClickListener(null);
        ivScrollTopViewRef = null;
        tvSearchViewRef.setOnClickListener(null);
        tvSearchViewRef = null;
        rlShopCartViewRef.setOnClickListener(null);
        rlShopCartViewRef = null;

        // This is cleared last, so any later unbind call fails at the null check at the top.
        this.target = null;
    }
}
