package com.seltefen.base.ui.ptr;

import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.Toast;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.seltefen.base.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * To ensure that the Fragment which need PTR extend this class
 */
public abstract class BasePtrFragment extends BaseFragment implements LoadDataListener {
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * The adapter receives this exact list, so clear and refill it rather than assigning a new
     * list.
     */
    private List mDataList = new ArrayList();//Responsible for loading data into a collection of categories can not be called mDataList = new Array ...
    private BasePtrAdapter mAdapter;
    private AbsListView mAbSListView;
    private int mPage = 1;
    private int PAGE_COUNT = 10;//Number of pages per page
    private boolean loadMoreEnable = false;//Default does not support paging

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
        // The flag is applied only here; later calls to setLoadMoreEnable do not reach the frame.
        mPtrFrame.setLoadMoreEnable(loadMoreEnable);
        if (loadMoreEnable)
            mPtrFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void loadMore() {
                    // Incremented first, so fillData sees a page above 1 and appends.
                    mPage += 1;
                    getData(mPage);
                }
            });
    }

    public void autoRefresh() {
        if (mPtrFrame != null)
            mPtrFrame.autoRefresh();
    }

    /**
     * refresh list
     */
    public void refresh() {
        // Back to page 1 so the next fillData replaces the list.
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
        // Null is handled as an empty page.
        if (tempDataList == null) {
            tempDataList = new ArrayList();
        }
        // The first page replaces the contents and closes the refresh header; other pages are
        // appended.
        if (1 == mPage) {
            mDataList.clear();
            mDataList.addAll(tempDataList);
            mPtrFrame.refreshComplete();
        } else {
            mDataList.addAll(tempDataList);
        }
        if (loadMoreEnable) {
            // Example: with PAGE_COUNT 10, a page of 4 items signals that no more pages exist.
            mPtrFrame.loadMoreComplete(tempDataList.size() < PAGE_COUNT ? false : true);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadError(String errorMsg) {
        // Both indicators are closed, since either could have started the failed load.
        mPtrFrame.refreshComplete();
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (mPage > 1) {
            mPage -= 1;
        }
        if (mPtrFrame.isLoadMoreEnable()) {
            mPtrFrame.loadMoreComplete(false);
        }
        // Uses getActivity(), which is null if the fragment is detached.
        if (!TextUtils.isEmpty(errorMsg))
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    public List getDataList() {
        return mDataList;
    }

    public void setPageCount(int pageCount) {
        this.PAGE_COUNT = pageCount;
    }

    /**
     * Takes effect only if set before initPtrList.
     */
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    /**
     * When data completed prepared final step, you can call this method
     */
    public void initPtrList() {
        // Order matters: initPull needs mPtrFrame, and the adapter must be created on mDataList.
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
