/*
 * Shows GoodsFilterWidget as a right-hand dialog panel, two thirds of the screen wide and full
 * height. Each constructor builds the widget in one of its modes (tejia, a fixed steel works or
 * material id, or an int mode) and then sizes the window through initDialog. The show helpers keep
 * the dialog they create in a field and reuse it on later calls. The dialog registers on the
 * default EventBus each time it is shown and unregisters on every dismiss.
 */
package com.seltefen.oshoperuser.biz.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.beans.StoreListBean;

import java.util.List;

import org.simple.eventbus.EventBus;

public class GoodsFilterWidgetDialog extends Dialog {

    private GoodsFilterWidget goodsFilterWidget;

    /**
     * Dialog created by a show helper called on this instance; once it is set, later show calls
     * return it without rebuilding it, so their mode, id and tag arguments have no effect.
     */
    private GoodsFilterWidgetDialog dialog;

    public GoodsFilterWidgetDialog(Context context) {
        super(context);
    }

    /**
     * 特价商品传递 isTeJiaMode
     * @param context
     * @param isTeJiaMode
     */
    public GoodsFilterWidgetDialog(Context context, boolean isTeJiaMode, String tag) {
        super(context, R.style.bottom_dialog);
        init(context, isTeJiaMode, tag);
    }

    public GoodsFilterWidgetDialog(Context context, boolean isSteelWorksMode, String steelworksId, String tag) {
        super(context, R.style.bottom_dialog);
        init(context, isSteelWorksMode, steelworksId, tag);
    }

    public GoodsFilterWidgetDialog(Context context, int mode, String id, String tag) {
        super(context, R.style.bottom_dialog);
        init(context,mode, id, tag);
    }

    /**
     * 特价商品传递 isTeJiaMode
     * @param context
     * @param tag
     * @param isTeJiaMode
     */
    public GoodsFilterWidgetDialog(Context context, String tag, int themeResId, boolean isTeJiaMode) {
        super(context, themeResId);
        init(context,isTeJiaMode, tag);
    }

    /**
     * Builds the widget in its non-tejia mode, whatever the cancel settings.
     */
    public GoodsFilterWidgetDialog(Context context, boolean cancelable, String tag, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context,false, tag);
    }

    private void init(Context context, boolean isTeJiaMode, String tag) {
        EventBus.getDefault().register(this);
        goodsFilterWidget = new GoodsFilterWidget(context,isTeJiaMode, tag);
        setContentView(goodsFilterWidget);
        initDialog();
    }

    private void initDialog() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        // Panel width is two thirds of the display width, so a 1080 px display gives 720 px; the
        // height fills the screen and the gravity pins the panel to the right edge.
        params.width = (int) (point.x * 2.0f / 3.0f);
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.RIGHT);
    }

    private void init(Context context,boolean isSteelWorksMode, String steelWorkdsId, String tag) {
        goodsFilterWidget = new GoodsFilterWidget(context,isSteelWorksMode, steelWorkdsId, tag);
        setContentView(goodsFilterWidget);
        initDialog();
    }
    private void init(Context context,int mode, String id, String tag) {
        goodsFilterWidget = new GoodsFilterWidget(context,mode,id, tag);
        setContentView(goodsFilterWidget);
        initDialog();
    }

    /**
     * Delegates to the four-argument helper, passing null for the steel works list.
     */
    public GoodsFilterWidgetDialog show(Context context,String tag, boolean isTeJiaMode) {
        return show(context,tag, isTeJiaMode, null);
    }

    public GoodsFilterWidgetDialog show(Context context, boolean isSteelWorksMode, String id, String tag) {
        if (dialog == null) {

            dialog = new GoodsFilterWidgetDialog(context, isSteelWorksMode, id, tag);
        }
        dialog.show();
        return dialog;
    }

    public GoodsFilterWidgetDialog show(Context context,int mode, String id, String tag) {
        if (dialog == null) {

            dialog = new GoodsFilterWidgetDialog(context,mode, id,  tag);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Only the first call on this instance builds the dialog, using the bottom_dialog theme and
     * the given tejia flag.
     */
    public GoodsFilterWidgetDialog show(Context context, String tag, boolean isTeJiaMode, List<StoreListBean.StoreBean> steelWorksList) {
        if (dialog == null) {
            dialog = new GoodsFilterWidgetDialog(context, tag, R.style.bottom_dialog, isTeJiaMode);
        }
        dialog.show();
        return dialog;
    }

    @Override
    public void show() {
        // Registering on each show pairs with the unregister in dismiss, so the bus holds the
        // dialog only while it is on screen.
        EventBus.getDefault().register(this);
        super.show();
    }

    @Override
    public void dismiss() {
        unRegisterDialog();
        super.dismiss();
    }

    public void unRegisterDialog() {
        EventBus.getDefault().unregister(this);
    }
}
