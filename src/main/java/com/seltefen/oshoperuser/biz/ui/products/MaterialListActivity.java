/*
 * Shows a pull-to-refresh grid of materials, loaded page by page from the server, and opens a
 * goods sale list filtered by the tapped material. The base activity drives loading. This class
 * supplies the grid, the refresh frame, an adapter built over the list the base passes in, and
 * loadDataFromServer, which answers each page through the listener with data, null or an error
 * message. The activity listens on the event bus from onCreate to onDestroy and closes itself when
 * a main-tab choice is posted.
 */
package com.seltefen.oshoperuser.biz.ui.products;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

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
import com.seltefen.oshoperuser.beans.MaterialListBean;
import com.seltefen.oshoperuser.biz.adapter.ItemMaterialTypeAdapter;
import com.seltefen.oshoperuser.biz.starter.Starter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Response;

public class MaterialListActivity extends BasePtrActivity {

    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.gvContent)
    GridViewWithHeaderAndFooter gvContent;
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    private BasePtrAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_list);
        ButterKnife.bind(this);
        // Registered before the first load so a MAIN_CHOOSE_TAB event can close the screen at any
        // point; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
        // Binding must come first, because getAbsListView and getPtrFrame return the bound views
        // when the base class sets up the list and refresh starts the first request.
        initPtrList(true);
        refresh();
    }

    private void initView(){
        sHeader.setTitle("指定材质");
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadDataFromServer(int page, final LoadDataListener loadDataListener) {
        // Requests the given page with a fixed page size of 20, passed as a string.
        ApiService.getMaterialList(page, "20", new retrofit2.Callback<HttpResult<MaterialListBean>>() {
            @Override
            public void onResponse(Call<HttpResult<MaterialListBean>> call, Response<HttpResult<MaterialListBean>> response) {
                HttpResult<MaterialListBean> body = response.body();
                // Only response code 1000 counts as success; any other code forwards the server's
                // message as the load error.
                if (body.getCode() == 1000) {
                    if (body.getData() != null && body.getData().getCaizhi() != null && body.getData().getCaizhi().size() > 0) {
                        loadDataListener.fillData(body.getData().getCaizhi());
                    } else {
                        Toast.makeText(MaterialListActivity.this, "无数据", Toast.LENGTH_SHORT).show();
                        // A missing or empty data list still reports success, with null, after the
                        // toast. Only a code other than 1000, or a network failure, reports an error.
                        loadDataListener.fillData(null);
                    }
                } else {
                    loadDataListener.loadError(body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<MaterialListBean>> call, Throwable throwable) {
                loadDataListener.loadError("网络异常");
            }
        });
    }

    @Override
    public BasePtrAdapter getInitAdapter(List dataList) {
        // The adapter wraps the list the base class passes in, and the item click reads the same
        // items back through getDataList.
        adapter = new ItemMaterialTypeAdapter(this, dataList);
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
        // The tapped position indexes the base class's data list directly, and both the material
        // name and the material id come from that one item, passed along with MATERIAL_MODE.
        Starter.startGoodsSaleListActivity(this, ((MaterialListBean.MaterialBean) getDataList().get(position)).getCaizhi_name(), GoodsSaleListActivity.MATERIAL_MODE, ((MaterialListBean.MaterialBean) getDataList().get(position)).getCaizhi_id());
    }

    @Subscriber(tag = "MAIN_CHOOSE_TAB")
    public void chooseTab(int cTab){
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
