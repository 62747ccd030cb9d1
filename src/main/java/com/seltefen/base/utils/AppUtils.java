/*
 * Hides the soft keyboard of the window that holds the given view. The view only supplies the
 * window token, so any attached view in that window works.
 */
package com.seltefen.base.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class AppUtils {

    /**
     * 关闭软键盘
     */
    public static void closeBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no input method service, nothing happens.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
