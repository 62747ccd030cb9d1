/*
 * Thin subclass that passes the context and orientation straight to the support library's divider
 * decoration.
 */
package com.seltefen.oshoperuser.base.widget;

import android.content.Context;

/**
 * Divider between list rows; orientation 1 is vertical (the support library's VERTICAL).
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
