/*
 * Measures the grid with an AT_MOST height bound far larger than any screen. The grid then reports
 * the full height of all its rows, so the outer scroll view does the scrolling and the grid never
 * scrolls itself.
 */
package com.seltefen.oshoperuser.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that takes the full height of its cells, for grids inside a scroll view.
 */
public class RGridView extends GridView {

    public RGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits hold the mode. With AT_MOST, GridView sums every row's height, limited only by that
        // bound.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
