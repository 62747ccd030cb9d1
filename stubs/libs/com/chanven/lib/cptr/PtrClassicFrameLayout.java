// Stand-in for CommonPullToRefresh's com.chanven.lib.cptr.PtrClassicFrameLayout: the PtrFrameLayout the app's layouts use.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    /**
     * No classic pull-down header is added here, unlike the library's version of this class.
     */
    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
