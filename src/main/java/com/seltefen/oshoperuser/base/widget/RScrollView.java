/*
 * Forwards every scroll offset change to at most one registered listener, after ScrollView has
 * handled it. Setting a listener replaces the previous one, and setting null stops the calls.
 */
package com.seltefen.oshoperuser.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change to one listener (the home tab fades its header
 * with it).
 */
public class RScrollView extends ScrollView {

    public interface onScrollListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets in pixels; oldl and oldt are
         * the previous ones.
         */
        void onScroll(int l, int t, int oldl, int oldt);
    }

    private onScrollListener listener;

    public RScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(onScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first, so the ScrollView's own state is already updated when the
        // listener sees the change.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScroll(l, t, oldl, oldt);
        }
    }
}
