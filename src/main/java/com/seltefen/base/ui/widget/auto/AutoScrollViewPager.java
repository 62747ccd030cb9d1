/*
 * Drives paging with a Handler: startAutoScroll schedules the next Runnable after interval ms, and
 * each run advances one page and reschedules itself. dispatchTouchEvent drops the pending run on
 * every touch event and, while auto-scroll is on, reposts it on release. stopAutoScroll cancels
 * it.
 */
package com.seltefen.base.ui.widget.auto;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * A ViewPager that moves to the next page every interval and wraps at the end; a finger on it
 * pauses the scrolling and keeps the conflict view from taking the drag.
 */
public class AutoScrollViewPager extends ViewPager {
    /**
     * The main looper makes every page change run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;
    private boolean autoScroll;
    private ViewGroup conflictView;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // The page wraps around: with 3 pages, from page 2 the next page is (2+1)%3 = 0.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            // It reschedules even with fewer than two pages, so scrolling begins once the adapter
            // grows.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing any pending run first keeps repeated starts from running two chains, which
        // would halve the interval.
        handler.removeCallbacks(next);
        handler.postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(next);
    }

    public void setInterval(long interval) {
        // The new interval takes effect from the next scheduling.
        this.interval = interval;
    }

    public void registConflictView(ViewGroup view) {
        conflictView = view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // DOWN and MOVE count as pressed; UP, CANCEL and pointer events count as release.
        boolean down = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        if (conflictView != null) {
            // While the pager is pressed, the parent may not intercept, so it cannot steal a drag.
            conflictView.requestDisallowInterceptTouchEvent(down);
        }
        if (autoScroll) {
            handler.removeCallbacks(next);
            if (!down) {
                handler.postDelayed(next, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
