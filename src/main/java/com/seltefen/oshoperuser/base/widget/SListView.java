/*
 * Keeps one boolean of state, so an event goes out only when the list crosses the threshold, not
 * on every pixel of scrolling.
 */
package com.seltefen.oshoperuser.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import org.simple.eventbus.EventBus;

/**
 * The scrolling list of the goods and article screens. When it is scrolled past its first screen
 * of rows, or back above it, it posts true or false under "SCROLL_OVER" (the screens show their
 * scroll-to-top button then). It watches onScrollChanged, which the list calls on every scroll,
 * because the pull-to-refresh's load-more takes the list's OnScrollListener.
 */
public class SListView extends ListView {
    /**
     * The last state posted. It starts false, so nothing is posted until the list first scrolls
     * past its first screen.
     */
    private boolean over = false;

    public SListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // getChildCount() is the number of rows laid out, about one screen. With 8 rows on screen,
        // the state turns true once the first visible position reaches 8 and false again below it.
        // An empty list is never over.
        boolean nowOver = getChildCount() > 0 && getFirstVisiblePosition() >= getChildCount();
        if (nowOver != over) {
            over = nowOver;
            // Posted with a Boolean payload and the tag "SCROLL_OVER", so only subscribers
            // registered for that tag receive it.
            EventBus.getDefault().post(over, "SCROLL_OVER");
        }
    }
}
