/*
 * Lists the current user's own evaluations page by page in a pull-to-refresh ListView built on
 * BasePtrActivity. onCreate binds the views, sets the header, then calls initPtrList(true) and
 * autoRefresh to start loading. The overrides provide the page fetch, the adapter built around the
 * base class's data list, and the list and refresh views the base class works with.
 */
package com.seltefen.oshoperuser.biz.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.seltefen.base.ui.ptr.BasePtrActivity;
import com.seltefen.base.ui.ptr.BasePtrAdapter;
import com.seltefen.base.ui.ptr.LoadDataListener;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.EvaluationListBean;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.biz.adapter.OsItemEvaluateAdapter;
import com.seltefen.oshoperuser.biz.utils.UserUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 评价列表
 */
public class EvaluateListActivity extends BasePtrActivity {
    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.lvContent)
    ListView lvContent;
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    private OsItemEvaluateAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_list);
        // Binding has to come before initPtrList and autoRefresh, since getAbsListView and
        // getPtrFrame return these bound fields.
        ButterKnife.bind(this);
        initView();
        initPtrList(true);
        autoRefresh();
    }

    private void initView() {
        sHeader.setTitle("我的点评");
        sHeader.setBackButton(R.drawable.os_icon_back_white, v -> {
            finish();
        });
    }

    @Override
    public void loadDataFromServer(int page, LoadDataListener loadDataListener) {
        // The page number is sent as a string together with the stored user's id.
        ApiService.getEvaluationList(UserUtils.getUser(this).getUser_id(), page + "", new retrofit2.Callback<HttpResult<EvaluationListBean>>() {
            @Override
            public void onResponse(Call<HttpResult<EvaluationListBean>> call, Response<HttpResult<EvaluationListBean>> response) {
                // Code 1000 hands the page's list to fillData; any other code passes the server
                // message to loadError instead.
                if (response.body().getCode() == 1000) {
                    loadDataListener.fillData(response.body().getData().getList());
                } else {
                    loadDataListener.loadError(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<EvaluationListBean>> call, Throwable t) {
                // loadError toasts the message and ends the refresh / load-more indicators.
                loadDataListener.loadError("网络异常");
            }
        });
    }

    @Override
    public BasePtrAdapter getInitAdapter(List dataList) {
        // The adapter is kept in a field as well as returned, wrapping the list passed in by the
        // base class.
        adapter = new OsItemEvaluateAdapter(this, dataList);
        return adapter;
    }

    @Override
    public AbsListView getAbsListView() {
        return lvContent;
    }

    @Override
    public PtrClassicFrameLayout getPtrFrame() {
        return ptrFrame;
    }
}
