/*
 * Shows the signed-in user's shipping addresses in a pull-to-refresh list and, depending on the
 * "chooseMode" intent extra, either opens the edit screen for a tapped address or hands that
 * address back over EventBus and closes. onCreate binds the views, registers on EventBus, sets up
 * the list through the base class and asks for a refresh. getAddressList fetches the whole list
 * and passes it to fillData or loadError. A successful set-default request posts
 * "MODIFY_ADDRESS_DATA", which this same activity receives and answers by refreshing. The EventBus
 * registration made in onCreate is removed in onDestroy.
 */
package com.seltefen.oshoperuser.biz.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.seltefen.base.ui.ptr.BasePtrActivity;
import com.seltefen.base.ui.ptr.BasePtrAdapter;
import com.seltefen.base.ui.ptr.LoadDataListener;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.fragment.TipDialogFragment;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.AddressBean;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.biz.adapter.ItemShippingAddressAdapter;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.utils.UserUtils;
import com.seltefen.oshoperuser.biz.views.ShippingAddressEmptyView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShippingAddressActivity extends BasePtrActivity {


    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.lvContent)
    ListView lvContent;
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.activity_shipping_address)
    RelativeLayout activityShippingAddress;
    @BindView(R.id.emptyView)
    ShippingAddressEmptyView emptyView;

    /**
     * Read once in init() from the "chooseMode" extra, defaulting to false. False means a tap
     * opens the edit screen; true means a tap returns the address and closes this screen.
     */
    private boolean isChooseMode = false;

    private ItemShippingAddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);
        // Binding must come before initPtrList and init, because both use the bound views through
        // the getters below and sHeader. refresh() runs last, so the header and empty view are
        // ready before any data arrives.
        ButterKnife.bind(this);
        // Registered before the first request so the subscriber methods below can receive events;
        // this is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initPtrList(false);
        init();
        refresh();
    }

    private void init() {
        isChooseMode = getIntent().getBooleanExtra("chooseMode", false);
        sHeader.setTitle(isChooseMode ? "选择地址" : "地址管理");
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sHeader.setRightMenuWithDrawableRight(R.drawable.os_icon_title_plus, "增加", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes no address, whereas tapping a row passes the existing one.
                Starter.startAddressEditActivity(ShippingAddressActivity.this, null);
            }
        });
        // The list view shows this view in place of the list while the adapter has no rows.
        lvContent.setEmptyView(emptyView);
    }


    @Override
    public void loadDataFromServer(int page, LoadDataListener loadDataListener) {
        // The page number goes to getAddressList, but the request there does not send it, and the
        // listener is not used; results come back through fillData or loadError.
        getAddressList(page);
    }

    @Override
    public BasePtrAdapter getInitAdapter(List list) {
        // The adapter is built on getDataList() rather than the list argument, so its rows and the
        // positions read in onItemClick come from the same list.
        adapter = new ItemShippingAddressAdapter(this, getDataList());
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


    private void getAddressList(int page) {
        // Both callbacks dismiss the loading indicator, so it closes whether the request succeeds
        // or fails.
        showLoading();
        ApiService.getAddressList(UserUtils.getUser(this).getUser_id(), new Callback<HttpResult<List<AddressBean>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<AddressBean>>> call, Response<HttpResult<List<AddressBean>>> response) {
                dismissLoading();
                HttpResult<List<AddressBean>> result = response.body();
                // Only code 1000 counts as success, as in the other requests in this screen; any
                // other code shows the server's message through loadError.
                if (result.getCode() == 1000) {
                    fillData(result.getData());
                } else {
                    loadError(result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<AddressBean>>> call, Throwable t) {
                dismissLoading();
                loadError("网络异常");
            }
        });
    }

    /**
     * The position indexes getDataList(). In choose mode the address is posted under
     * "CHOOSE_SHIPPING_ADDRESS" before finish(), so a subscriber to that tag receives it as this
     * screen closes.
     */
    @OnItemClick(R.id.lvContent)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isChooseMode) {
            Starter.startAddressEditActivity(this, (AddressBean) getDataList().get(position));
        } else {
            EventBus.getDefault().post(getDataList().get(position), "CHOOSE_SHIPPING_ADDRESS");
            finish();
        }
    }


    /**
     * The boolean payload is ignored, so any post under this tag reloads the list.
     */
    @Subscriber(tag = "MODIFY_ADDRESS_DATA")
    public void dataChanged(boolean fake) {
        refresh();
    }

    /**
     * Asks for confirmation first; only the dialog's submit callback sends the request. The
     * address is final so the anonymous listener can capture it.
     */
    @Subscriber(tag = "SET_DEFAULT_ADDRESS")
    public void setDefaultAddress(final AddressBean addressBean) {
        TipDialogFragment tipDialog = TipDialogFragment.newInstance("是否要设置这个为默认收货地址？", "");
        tipDialog.addOnExitListener(new TipDialogFragment.OnTipDialogClickListener() {
            @Override
            public void submit() {
                setDefaultAddress(addressBean.getAddr_id());
            }
        });
        tipDialog.show(getSupportFragmentManager(), TipDialogFragment.class.getSimpleName());
    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddress(String addr_id) {
        showLoading();
        ApiService.setDefaultAddress(UserUtils.getUser(this).getUser_id(), addr_id, new Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                dismissLoading();
                // The server message is shown on success and on failure alike.
                Toast.makeText(ShippingAddressActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getCode() == 1000) {
                    // This same activity receives the event in dataChanged, so the list reloads
                    // and shows the new default.
                    EventBus.getDefault().post(true, "MODIFY_ADDRESS_DATA");
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable t) {
                dismissLoading();
                Toast.makeText(ShippingAddressActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the activity while it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
