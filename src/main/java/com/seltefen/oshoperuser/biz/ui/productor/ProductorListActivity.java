/*
 * Shows stores in a pull-to-refresh grid built on BasePtrActivity. The activity hands the base
 * class its grid, its refresh frame and an ItemProductorAdapter through overrides.
 * loadDataFromServer fetches each requested page with ApiService.getStoreList and passes the list
 * on through the listener. Tapping a store opens GoodsSaleListActivity in steelworks mode for that
 * store. The screen subscribes to the event bus for its whole lifetime so that a MAIN_CHOOSE_TAB
 * event closes it.
 */
package com.seltefen.oshoperuser.biz.ui.productor;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.loadmore.GridViewWithHeaderAndFooter;
import com.seltefen.base.ui.ptr.BasePtrActivity;
import com.seltefen.base.ui.ptr.BasePtrAdapter;
import com.seltefen.base.ui.ptr.LoadDataListener;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.StoreListBean;
import com.seltefen.oshoperuser.biz.adapter.ItemProductorAdapter;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.ui.products.GoodsSaleListActivity;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Response;

public class ProductorListActivity extends BasePtrActivity {

    /**
     * Kept so the instance built in getInitAdapter stays reachable from this activity.
     */
    private ItemProductorAdapter adapter;
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.gvContent)
    GridViewWithHeaderAndFooter gvContent;
    @BindView(R.id.sHeader)
    SHeader sHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productor_list);
        // Binding must come before initPtrList and initView, because both rely on ptrFrame,
        // gvContent and sHeader being injected.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initPtrList(true);
        initView();
        // Loads the first page as soon as the views and the list are set up.
        refresh();
    }

    private void initView() {
        sHeader.setTitle("指定钢厂");
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductorListActivity.this.finish();
            }
        });
    }

    @Override
    public void loadDataFromServer(int page, final LoadDataListener loadDataListener) {
        // The page number given by the base class is passed straight to the API, and the result
        // comes back through loadDataListener.
        ApiService.getStoreList(page, new retrofit2.Callback<HttpResult<StoreListBean>>() {
            @Override
            public void onResponse(Call<HttpResult<StoreListBean>> call, Response<HttpResult<StoreListBean>> response) {
                // A null body passes nothing to the listener. A network failure below reports
                // through loadError instead.
                if (response.body() != null) {
                    loadDataListener.fillData(response.body().getData().getList());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<StoreListBean>> call, Throwable throwable) {
                loadDataListener.loadError("网络异常");
            }
        });
    }

    @Override
    public BasePtrAdapter getInitAdapter(List dataList) {
        // The adapter wraps the dataList it is given, so items indexed through getDataList() line
        // up with the grid positions used in onItemClick.
        adapter = new ItemProductorAdapter(this, dataList);
        return adapter;
    }

    @Override
    public AbsListView getAbsListView() {
        return gvContent;
    }

    @Override
    public PtrClassicFrameLayout getPtrFrame() {
        return ptrFrame;
    }

    @OnItemClick(R.id.gvContent)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the tapped StoreBean from getDataList() at the click position, then passes its
        // gangchang_name, STEELWORKS_MODE and its gangchang_id to the goods list.
        Starter.startGoodsSaleListActivity(this, ((StoreListBean.StoreBean) getDataList().get(position)).getGangchang_name(), GoodsSaleListActivity.STEELWORKS_MODE, ((StoreListBean.StoreBean) getDataList().get(position)).getGangchang_id());
    }

    /**
     * Any MAIN_CHOOSE_TAB event closes this screen; the tab index is ignored.
     */
    @Subscriber(tag = "MAIN_CHOOSE_TAB")
    public void chooseTab(int tabPos) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
