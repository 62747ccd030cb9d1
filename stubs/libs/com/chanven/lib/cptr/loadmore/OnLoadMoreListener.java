// Stand-in for CommonPullToRefresh's com.chanven.lib.cptr.loadmore.OnLoadMoreListener: asked for the next page.
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
