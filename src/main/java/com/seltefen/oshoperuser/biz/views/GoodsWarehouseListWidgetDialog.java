/*
 * Puts a GoodsWarehouseListWidget in a dialog window that fills the screen height, takes two
 * thirds of its width and sits against the right edge. The static show helper constructs the
 * dialog, loads the given warehouse list into the widget and shows it. Each constructor runs init,
 * so widget is never null by the time show calls fillData.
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

public class GoodsWarehouseListWidgetDialog extends Dialog {

    private GoodsWarehouseListWidget widget;
    /**
     * Static, therefore shared across all instances, and it holds the list passed to the latest
     * show call.
     */
    private static List<SearchConditionsBean.StoreIdBean> dataSource;

    public GoodsWarehouseListWidgetDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
        init(context);
    }

    public GoodsWarehouseListWidgetDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public GoodsWarehouseListWidgetDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context){
        // Done on every construction, so each show call registers a fresh dialog instance with the
        // default EventBus.
        EventBus.getDefault().register(this);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        widget = new GoodsWarehouseListWidget(context);
        setContentView(widget);

        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        Point screen = new Point();
        wm.getDefaultDisplay().getSize(screen);
        // Width is two thirds of the display width, truncated to whole pixels: a 1440-wide screen
        // gives 960.
        lp.width = (int) (screen.x * 2.0f / 3.0f);
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.RIGHT);
    }

    public static GoodsWarehouseListWidgetDialog show(Context context, List<SearchConditionsBean.StoreIdBean> list){
        GoodsWarehouseListWidgetDialog dialog = new GoodsWarehouseListWidgetDialog(context, R.style.bottom_dialog);
        dataSource = list;
        // Data is filled before show() so the list is already populated when the window appears.
        dialog.widget.fillData(dataSource);
        dialog.show();
        return dialog;
    }
}
