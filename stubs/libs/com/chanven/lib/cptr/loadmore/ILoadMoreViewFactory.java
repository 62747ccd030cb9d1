// Stand-in for CommonPullToRefresh's com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory: makes the load-more footer view.
package com.chanven.lib.cptr.loadmore;

import android.view.View;

public interface ILoadMoreViewFactory {
    ILoadMoreView madeLoadMoreView();

    interface ILoadMoreView {
        void init(FootViewAdder footViewHolder, View.OnClickListener onClickLoadMoreListener);

        void showNormal();

        void showNomore();

        void showLoading();

        void showFail(Exception exception);

        void setFooterVisibility(boolean isVisible);
    }

    /** Adds a footer view to the list the frame wraps. */
    interface FootViewAdder {
        View addFootView(View view);
    }
}
