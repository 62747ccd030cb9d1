/*
 * Places a GoodsNameListWidget in a right-docked dialog window that is full height and two thirds
 * of the screen wide. The static show helper creates the dialog, fills the widget with the given
 * product-name list and displays it. Because each constructor runs init, goodsNameListWidget is
 * set before show calls fillData on it.
 */
package com.seltefen.oshoperuser.biz.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.beans.SearchConditionsBean;

import java.util.List;

import org.simple.eventbus.EventBus;

public class GoodsNameWidgetDialog extends Dialog {

    private GoodsNameListWidget goodsNameListWidget;
    /**
     * Static field shared by every instance; it keeps the list from the most recent show call.
     */
    private static List<SearchConditionsBean.PinmingIdBean> dataSource;

    public GoodsNameWidgetDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
        init(context);
    }

    public GoodsNameWidgetDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public GoodsNameWidgetDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context){
        // Runs on every construction, so each show call registers another dialog instance with the
        // default EventBus.
        EventBus.getDefault().register(this);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        goodsNameListWidget = new GoodsNameListWidget(context);
        setContentView(goodsNameListWidget);

        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        Point screen = new Point();
        wm.getDefaultDisplay().getSize(screen);
        // Two thirds of the display width in pixels, with the fraction dropped: a 720-wide screen
        // gives 480.
        lp.width = (int) (screen.x * 2.0f / 3.0f);
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.RIGHT);
    }

    public static GoodsNameWidgetDialog show(Context context, List<SearchConditionsBean.PinmingIdBean> list){
        GoodsNameWidgetDialog dialog = new GoodsNameWidgetDialog(context, R.style.bottom_dialog);
        dataSource = list;
        // Filling before show() means the list is populated when the window first draws.
        dialog.goodsNameListWidget.fillData(dataSource);
        dialog.show();
        return dialog;
    }
}
