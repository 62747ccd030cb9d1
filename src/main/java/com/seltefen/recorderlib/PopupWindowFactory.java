/*
 * Builds a PopupWindow around a given view, sized to its content and dismissed by a tap outside or
 * by Back.
 */
package com.seltefen.recorderlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Wraps a view in a focusable, wrap-content PopupWindow that a tap outside or Back dismisses.
 */
public class PopupWindowFactory {

    private final PopupWindow popupWindow;

    public PopupWindowFactory(Context context, View view) {
        // The last argument makes the popup focusable, so it takes key events such as Back while
        // shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background is set so that outside touches can dismiss the popup; on older
        // Android versions a PopupWindow without a background ignores them.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }
}
