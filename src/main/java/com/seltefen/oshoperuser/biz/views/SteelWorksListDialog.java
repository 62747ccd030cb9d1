/*
 * Shows a CommonContactLikeWidget in a dialog window that is full height, two thirds of the screen
 * wide and docked to the right, and fills it with a store list through the static show helper.
 * Unlike the goods filter dialogs it does not register with EventBus. init creates the widget in
 * every constructor, so show can call fillData on it before displaying.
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
import android.view.Window;
import android.view.WindowManager;

import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.widget.CommonContactLikeWidget;
import com.seltefen.oshoperuser.beans.StoreListBean;

import java.util.List;

public class SteelWorksListDialog extends Dialog {

    private CommonContactLikeWidget commonContactLikeWidget;
    /**
     * Static, so the last list passed to show is shared by all instances.
     */
    private static List<StoreListBean.StoreBean> storeList;

    public SteelWorksListDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
        init(context);
    }

    public SteelWorksListDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public SteelWorksListDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context){
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        commonContactLikeWidget = new CommonContactLikeWidget(context);
        setContentView(commonContactLikeWidget);

        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        Point screen = new Point();
        wm.getDefaultDisplay().getSize(screen);
        // On a 720-pixel-wide display this sets the window to 480 pixels; the cast drops any
        // fraction.
        lp.width = (int) (screen.x * 2.0f / 3.0f);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.RIGHT);
    }

    public static SteelWorksListDialog show(Context context, List<StoreListBean.StoreBean> list){
        SteelWorksListDialog dialog = new SteelWorksListDialog(context, R.style.bottom_dialog);
        storeList = list;
        // Data goes in before show() so the list is there when the window first appears.
        dialog.commonContactLikeWidget.fillData(storeList);
        dialog.show();
        return dialog;
    }
}
