package com.seltefen.base.ui.ptr;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.Toast;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.seltefen.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * To ensure that the Activity which need PTR extend this class
 */
public abstract class BasePtrActivity extends BaseActivity implements LoadDataListener {
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * The adapter is built on this same list instance in initPtrList, so replacing the object
     * would leave the adapter showing a stale list.
     */
    private List mDataList = new ArrayList();//Responsible for loading data into a collection of categories can not be called mDataList = new Array ...
    private BasePtrAdapter mAdapter;
    private AbsListView mAbSListView;
    private int mPage = 1;
    private int PAGE_COUNT = 10;//Number of pages per page
    private boolean loadMoreEnable = false;//Default does not support paging

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Pull-down loading refresh action listening, switching pages
     */
    private void initPull() {
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        // Read once here, so setLoadMoreEnable has no effect on the frame after initPtrList has
        // run.
        mPtrFrame.setLoadMoreEnable(loadMoreEnable);
        if (loadMoreEnable) {
            mPtrFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void loadMore() {
                    // The page is advanced before the request because fillData reads mPage to
                    // decide between appending and replacing.
                    mPage += 1;
                    getData(mPage);
                }
            });
        }
    }

    public void autoRefresh() {
        if (mPtrFrame != null) {
            mPtrFrame.autoRefresh();
        }
    }

    /**
     * refresh list
     */
    public void refresh() {
        // Resetting to page 1 makes fillData clear the list instead of appending.
        mPage = 1;
        getData(mPage);
    }

    private void getData(int page) {
        loadDataFromServer(page, this);
    }

    /**
     * Collection filling method
     */
    @Override
    public void fillData(List tempDataList) {
        // A null result is treated as an empty page.
        if (tempDataList == null) {
            tempDataList = new ArrayList();
        }
        // Page 1 replaces the whole list and ends the pull-down indicator; later pages append
        // only.
        if (1 == mPage) {
            mDataList.clear();
            mDataList.addAll(tempDataList);
            mPtrFrame.refreshComplete();
        } else {
            mDataList.addAll(tempDataList);
        }
        if (loadMoreEnable) {
            // A full page means more may follow: with PAGE_COUNT 10, 10 items passes true and 7
            // items passes false, which ends load-more.
            mPtrFrame.loadMoreComplete(tempDataList.size() < PAGE_COUNT ? false : true);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadError(String errorMsg) {
        // Ends both indicators because the failed request may have come from either refresh or
        // load-more.
        mPtrFrame.refreshComplete();
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (mPage > 1) {
            mPage -= 1;
        }
        if (mPtrFrame.isLoadMoreEnable()) {
            mPtrFrame.loadMoreComplete(false);
        }
        if (!TextUtils.isEmpty(errorMsg))
            Toast.makeText(BasePtrActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    public List getDataList() {
        return mDataList;
    }

    /**
     * Read on every fillData call, so it may be changed at any time.
     */
    public void setPageCount(int pageCount) {
        this.PAGE_COUNT = pageCount;
    }

    /**
     * Must be called before initPtrList, because initPull reads the flag only once.
     */
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    /**
     * When data completed prepared final step, you can call this method
     */
    public void initPtrList() {
        // The frame must be set before initPull uses it, and the adapter must wrap mDataList
        // before it is attached.
        mPtrFrame = getPtrFrame();
        initPull();
        mAdapter = getInitAdapter(mDataList);
        mAbSListView = getAbsListView();
        mAbSListView.setAdapter(mAdapter);
    }

    public void initPtrList(boolean hasLoadMore) {
        setLoadMoreEnable(hasLoadMore);
        initPtrList();
    }

    /**
     * Get ListView From subclasses
     */
    public abstract AbsListView getAbsListView();

    /**
     * Get PtrFrame From subclasses
     */
    public abstract PtrClassicFrameLayout getPtrFrame();

    /**
     * Get the adapter From subclasses
     */
    public abstract BasePtrAdapter getInitAdapter(List dataList);

    /**
     * Data filling from sub-class specific methods of the call
     *
     * @param listener In the case of success, after the call fillData (List list) callback, increase the load fail loadError (Stringerro) there is a prompt
     */
    public abstract void loadDataFromServer(int page, LoadDataListener listener);
}
