// Stand-in for CommonPullToRefresh's com.chanven.lib.cptr.PtrFrameLayout: a FrameLayout around one list that starts a
// refresh on pull-down or autoRefresh() and asks for more when the list is scrolled to its end.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.loadmore.DefaultLoadMoreViewFooter;
import com.chanven.lib.cptr.loadmore.GridViewWithHeaderAndFooter;
import com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends FrameLayout {
    private PtrHandler handler;
    private boolean refreshing;
    private TextView refreshHint;
    private float downY;
    private boolean pulling;

    private boolean loadMoreEnable;
    private boolean loadingMore;
    private OnLoadMoreListener loadMoreListener;
    private ILoadMoreViewFactory footerFactory;
    private ILoadMoreViewFactory.ILoadMoreView loadMoreView;
    private final List<View> footers = new ArrayList<>();

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        handler = ptrHandler;
    }

    /** Starts a refresh at once (onRefreshBegin runs before this returns); ignored while one runs. */
    public void autoRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        showRefreshHint(true);
        if (handler != null) {
            handler.onRefreshBegin(this);
        }
    }

    public void refreshComplete() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        showRefreshHint(false);
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        if (enable) {
            installFooter();
        }
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    /**
     * The flag is ignored: scrolling to the end asks for more whatever is passed here, whereas the
     * library loads on scroll only with auto load-more on and otherwise waits for a tap on the
     * footer.
     */
    public void setAutoLoadMoreEnable(boolean enable) {
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setFooterView(ILoadMoreViewFactory factory) {
        footerFactory = factory;
        if (loadMoreView != null) {
            for (View v : footers) {
                ((ListView) contentList()).removeFooterView(v);
            }
            footers.clear();
            loadMoreView = null;
            installFooter();
        }
    }

    /** Ends a load-more; more pages are asked for only while hasMore is true. */
    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        loadMoreEnable = hasMore;
        if (loadMoreView != null) {
            if (hasMore) {
                loadMoreView.showNormal();
            } else {
                loadMoreView.showNomore();
            }
        }
    }

    private void startLoadMore() {
        if (!loadMoreEnable || loadingMore || loadMoreListener == null) {
            return;
        }
        loadingMore = true;
        if (loadMoreView != null) {
            loadMoreView.showLoading();
        }
        loadMoreListener.loadMore();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != refreshHint) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private AbsListView contentList() {
        View v = content();
        return v instanceof ListView || v instanceof GridViewWithHeaderAndFooter ? (AbsListView) v : null;
    }

    private void installFooter() {
        final AbsListView list = contentList();
        if (list == null || loadMoreView != null) {
            return;
        }
        if (footerFactory == null) {
            footerFactory = new DefaultLoadMoreViewFooter(getContext());
        }
        loadMoreView = footerFactory.madeLoadMoreView();
        loadMoreView.init(new ILoadMoreViewFactory.FootViewAdder() {
            @Override
            public View addFootView(View view) {
                if (list instanceof ListView) {
                    ((ListView) list).addFooterView(view, null, false);
                } else {
                    ((GridViewWithHeaderAndFooter) list).addFooterView(view);
                }
                footers.add(view);
                return view;
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        watchScroll(list);
    }

    /** Asks for more when the list comes to rest at, or is scrolled to, its last row. */
    private void watchScroll(AbsListView list) {
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0 && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    startLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem > 0: the list was scrolled, so a short first page does not load more on its own.
                if (firstVisibleItem > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    startLoadMore();
                }
            }
        });
    }

    private void showRefreshHint(boolean show) {
        if (refreshHint == null) {
            if (!show) {
                return;
            }
            refreshHint = new TextView(getContext());
            refreshHint.setText("正在刷新...");
            refreshHint.setGravity(Gravity.CENTER);
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            refreshHint.setPadding(pad, pad, pad, pad);
            refreshHint.setBackgroundColor(0xEEF2F2F2);
            addView(refreshHint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        refreshHint.setVisibility(show ? VISIBLE : GONE);
    }

    // Pull-down: once a downward drag starts while the content is at its top, the frame takes the gesture;
    // releasing it far enough starts a refresh.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasPulling = pulling;
        trackPull(ev);
        return wasPulling || pulling || (ev.getActionMasked() == MotionEvent.ACTION_DOWN && handler != null);
    }

    private void trackPull(MotionEvent ev) {
        View content = content();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The header argument is always null here, unlike the library, which passes its
                // header view to checkCanDoRefresh.
                if (!pulling && !refreshing && handler != null && dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && handler.checkCanDoRefresh(this, content, null)) {
                    pulling = true;
                }
                if (pulling && content != null) {
                    content.setTranslationY(Math.max(0, dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (content != null) {
                        content.setTranslationY(0);
                    }
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy > 60 * getResources().getDisplayMetrics().density) {
                        autoRefresh();
                    }
                }
                break;
            default:
                break;
        }
    }
}
