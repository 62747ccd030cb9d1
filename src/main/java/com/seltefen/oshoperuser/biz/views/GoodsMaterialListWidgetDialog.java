/*
 * Hosts a GoodsMaterialListWidget in a dialog window two thirds of the screen wide and full
 * height, docked to the right edge. The static show helper builds the dialog, fills the widget
 * with the given material list and then displays it. Every constructor runs init first, so the
 * widget already exists when show calls fillData on it.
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

public class GoodsMaterialListWidgetDialog extends Dialog {
    private GoodsMaterialListWidget widget;
    /**
     * Static, so all instances share it, and it holds whichever list the latest show call passed.
     */
    private static List<SearchConditionsBean.CaizhiIdBean> dataSource;

    public GoodsMaterialListWidgetDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
        init(context);
    }

    public GoodsMaterialListWidgetDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public GoodsMaterialListWidgetDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context){
        // Registration happens on every construction, so each show call registers a new dialog
        // instance.
        EventBus.getDefault().register(this);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        widget = new GoodsMaterialListWidget(context);
        setContentView(widget);

        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        Point screen = new Point();
        wm.getDefaultDisplay().getSize(screen);
        // Width is two thirds of the display width in pixels, truncated by the cast: a 1080-wide
        // screen gives 720.
        lp.width = (int) (screen.x * 2.0f / 3.0f);
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.RIGHT);
    }

    public static GoodsMaterialListWidgetDialog show(Context context, List<SearchConditionsBean.CaizhiIdBean> list){
        GoodsMaterialListWidgetDialog dialog = new GoodsMaterialListWidgetDialog(context, R.style.bottom_dialog);
        dataSource = list;
        // Filling before show() means the rows are in place when the window first appears.
        dialog.widget.fillData(dataSource);
        dialog.show();
        return dialog;
    }
}
