// Stand-in for CommonPullToRefresh's com.chanven.lib.cptr.loadmore.DefaultLoadMoreViewFooter: a one-line text footer
// showing the load-more state; tapping it loads more.
package com.chanven.lib.cptr.loadmore;

import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

public class DefaultLoadMoreViewFooter implements ILoadMoreViewFactory {
    private final android.content.Context context;

    public DefaultLoadMoreViewFooter(android.content.Context context) {
        this.context = context;
    }

    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new ILoadMoreView() {
            private TextView footer;

            @Override
            public void init(FootViewAdder footViewHolder, View.OnClickListener onClickLoadMoreListener) {
                footer = new TextView(context);
                footer.setGravity(Gravity.CENTER);
                int pad = (int) (12 * footer.getResources().getDisplayMetrics().density);
                footer.setPadding(pad, pad, pad, pad);
                footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                footer.setOnClickListener(onClickLoadMoreListener);
                footViewHolder.addFootView(footer);
                showNormal();
            }

            @Override
            public void showNormal() {
                footer.setText("点击加载更多");
            }

            @Override
            public void showNomore() {
                footer.setText("已经加载完毕");
            }

            @Override
            public void showLoading() {
                footer.setText("正在加载中...");
            }

            @Override
            public void showFail(Exception exception) {
                footer.setText("加载失败，点击重新加载");
            }

            // Does nothing here, so the footer stays shown; the library's footer shows or hides
            // itself by this flag.
            @Override
            public void setFooterVisibility(boolean isVisible) {
            }
        };
    }
}
