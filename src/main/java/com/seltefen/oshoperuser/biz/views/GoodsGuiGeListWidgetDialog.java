/*
 * Opens a new right-hand guiGe picker on every static show call. The constructor builds a
 * GoodsGuiGeListWidget and sizes the window to two thirds of the display width at full height.
 * show then fills the widget with the given options and displays it. The caller keeps the returned
 * dialog so it can tell whether a posted choice belongs to a picker that is showing.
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
import com.seltefen.oshoperuser.beans.SearchConditionsBean;

import java.util.List;

import org.simple.eventbus.EventBus;

public class GoodsGuiGeListWidgetDialog extends Dialog {

    private GoodsGuiGeListWidget widget;
    /**
     * Static, so it holds the list from the latest show, shared across all instances.
     */
    private static List<SearchConditionsBean.GuigeIdBean> dataSource;

    public GoodsGuiGeListWidgetDialog(Context context) {
        super(context, R.style.bottom_dialog);
        init(context);
    }

    public GoodsGuiGeListWidgetDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public GoodsGuiGeListWidgetDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        EventBus.getDefault().register(this);
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        widget = new GoodsGuiGeListWidget(context);
        setContentView(widget);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        // A 1080 px wide display, for example, gives a 720 px panel pinned to the right edge.
        params.width = (int) (point.x * 2.0f / 3.0f);
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.RIGHT);
    }

    public static GoodsGuiGeListWidgetDialog show(Context context,List<SearchConditionsBean.GuigeIdBean> data){
        GoodsGuiGeListWidgetDialog dialog = new GoodsGuiGeListWidgetDialog(context,R.style.bottom_dialog);
        // fillData runs after the constructor has created widget and before show, so the list is
        // complete when it appears.
        dataSource = data;
        dialog.widget.fillData(dataSource);
        dialog.show();
        return dialog;
    }

}
