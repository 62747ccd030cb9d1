// Stand-in for the yongchun image selector's com.yongchun.library.widget.PreviewViewPager: the ViewPager of the image preview.
package com.yongchun.library.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PreviewViewPager extends ViewPager {
    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
