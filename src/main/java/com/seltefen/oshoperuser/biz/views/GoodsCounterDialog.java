/*
 * Shows a GoodsCounterWidget for one goods item in a centered, wrap-content dialog using the
 * bottom_dialog style. The dialog subscribes to the default EventBus, so a boolean posted under
 * the tag COUNTER_DISMISS closes it. The widget posts that tag on cancel and on a valid submit.
 * The dialog registers at construction and again on every show, and unregisters on dismiss.
 */
package com.seltefen.oshoperuser.biz.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.beans.GoodsBean;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GoodsCounterDialog extends Dialog {

    private GoodsCounterDialog dialog;
    private GoodsCounterWidget goodsCounterWidget;

    public GoodsCounterDialog(Context context, GoodsBean goodsBean, String tag) {
        super(context, R.style.bottom_dialog);
        this.init(context, goodsBean, tag);
    }

    private void init(Context context, GoodsBean goodsBean, String tag) {

        // Registering at construction means dismiss events are received even before show is
        // called.
        EventBus.getDefault().register(this);

        goodsCounterWidget = new GoodsCounterWidget(context);
        setContentView(goodsCounterWidget);
        // Must follow setContentView so the widget already has its bound views when it sets the
        // quantity hint.
        goodsCounterWidget.setGoodsBean(goodsBean);

        initDialog();

    }

    private void initDialog() {

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);

        // Wrap-content size plus center gravity keeps the dialog only as large as the counter
        // layout.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

    }

    /**
     * The boolean value is ignored; any post under this tag dismisses the dialog.
     */
    @Subscriber(tag = "COUNTER_DISMISS")
    public void dismissCounter(boolean isDismiss) {
        dismiss();
    }

    @Override
    public void show() {
        // Registers again so a dialog shown after being dismissed (and thus unregistered) receives
        // dismiss events once more.
        EventBus.getDefault().register(this);
        super.show();
    }

    @Override
    public void dismiss() {
        // Unregisters before dismissing, so a dismissed dialog stops receiving bus events.
        unRegisterDialog();
        super.dismiss();
    }

    public void unRegisterDialog() {
        EventBus.getDefault().unregister(this);
    }

}
