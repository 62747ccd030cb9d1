/*
 * Shows the signed-in user's shopping cart as an expandable list of store groups with their goods,
 * and switches between a normal mode (totals and checkout) and an edit mode (delete selection).
 * Every server change (quantity, selection, deletion) goes through ApiService, and on success the
 * cart is fetched again by getData, which rebuilds the list and the footers. Adapter rows and
 * dialogs talk back through EventBus tags handled by the @Subscriber methods, so the fragment must
 * stay registered between onCreateView and onDestroy. The last fetched list is parked in the
 * dataStock Intent, and edit mode reads its list from there.
 */
package com.seltefen.oshoperuser.biz.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.google.gson.Gson;
import com.seltefen.base.ui.SeltefenFragment;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.GoodsBean;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.ShopcartDeleteGoodsBean;
import com.seltefen.oshoperuser.beans.ShopcartListBean;
import com.seltefen.oshoperuser.biz.adapter.ShopCartAdapter;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.utils.UserUtils;
import com.seltefen.oshoperuser.biz.views.GoodsCounterDialog;
import com.seltefen.oshoperuser.biz.views.ShopCartEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on SeltefenFragment for showLoading and dismissLoading around the blocking server calls.
 */
public class MainTabFragmentThree extends SeltefenFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments bundle in onCreate; newInstance is the factory that puts them
     * there.
     */
    private String mParam1;
    private String mParam2;

    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.lvContent)
    ExpandableListView lvContent;
    @BindView(R.id.rlCounter)
    RelativeLayout rlCounter;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * for edit mode
     */
    @BindView(R.id.rlEdit)
    RelativeLayout rlEdit;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.cbEditToggleAll)
    CheckBox cbEditToggleAll;
    @BindView(R.id.cbAll)
    CheckBox cbAll;
    @BindView(R.id.emptyView)
    ShopCartEmptyView emptyView;

    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotal;
    @BindView(R.id.tvCount)
    TextView tvCount;

    /**
     * Replaced on every rebuildView, so holding a reference across a refresh points at a detached
     * adapter.
     */
    private ShopCartAdapter adapter;
    /**
     * Groups shown in normal mode; cleared and refilled in place by getData rather than replaced.
     */
    private List<ShopcartListBean.ShopOrderBean> dataList = new ArrayList<>();
    /**
     * Groups shown in edit mode, read back from dataStock under "dataSource"; edit-mode delete
     * flags are set on these objects.
     */
    private List<ShopcartListBean.ShopOrderBean> tempData = new ArrayList<>();
    /**
     * Assigned from each response body before its code is checked, so a failed reply also replaces
     * it; the submit button reads its selected count.
     */
    private ShopcartListBean shopcartListBean;
    /**
     * Set as a side effect of getDeleteGoods and checked by the delete button right after that
     * call.
     */
    private List<ShopcartDeleteGoodsBean> listDeleteGoods;

    private boolean isEditMode = false;
    /**
     * Used only as a keyed holder for the fetched list under "dataSource", written in getData and
     * read wherever tempData is refreshed.
     */
    private Intent dataStock = new Intent();

    /**
     * Standard fragment factory: parameters go into the arguments bundle so they survive
     * re-creation and are read back in onCreate.
     */
    public static MainTabFragmentThree newInstance(String param1, String param2) {
        MainTabFragmentThree fragment = new MainTabFragmentThree();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_tab_fragment_three, container, false);
        // Binding must happen before init, which touches sHeader, ptrFrame and the list through
        // the bound fields.
        ButterKnife.bind(this, view);
        // Registration happens here, while the views exist, and is undone in onDestroy; the
        // adapter and dialog events arrive only while registered.
        EventBus.getDefault().register(this);
        init(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load goes through the login check, so a signed-out user gets a hidden counter
        // instead of a request that needs a user id.
        getDataWithLoginChecker(true);
    }

    /**
     * Also reachable through the "SHOPCART_INIT" tag; the boolean exists only to fit the event
     * payload and is ignored.
     */
    @Subscriber(tag = "SHOPCART_INIT")
    private void init(boolean fake) {
        initPull();
        sHeader.setTitle("购物车");
        toggleRightMenu();

        rebuildView(true);
        lvContent.setFocusable(false);
        lvContent.setFocusableInTouchMode(false);
    }

    private void rebuildView(boolean isInit) {
        // Edit mode and normal mode draw from different lists, so switching mode is done by
        // rebuilding with the other list.
        List<ShopcartListBean.ShopOrderBean> shopOrderBeanList = isEditMode ? tempData : dataList;

        adapter = new ShopCartAdapter(getActivity(), shopOrderBeanList);
        lvContent.setEmptyView(emptyView);
        adapter.setMode(isEditMode);
        // The new adapter is always attached: one that is only notified never reaches the list,
        // which would keep showing the previous adapter's mode and data.
        lvContent.setAdapter(adapter);
        // With no group indicator and group clicks consumed below, groups cannot be collapsed by
        // the user.
        lvContent.setGroupIndicator(null);
        lvContent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // Collapsing and then expanding each index forces every group open on the new adapter; for
        // three stores, groups 0, 1 and 2 each end up expanded.
        for (int i = 0; i < shopOrderBeanList.size(); i++) {
            lvContent.collapseGroup(i);
            lvContent.expandGroup(i);
        }

        // Only one footer shows at a time: the counter in normal mode, the delete bar in edit
        // mode, and neither for an empty cart. INVISIBLE keeps their space in the layout.
        rlCounter.setVisibility(!isEditMode && shopOrderBeanList.size() != 0 ? View.VISIBLE : View.INVISIBLE);
        rlEdit.setVisibility(isEditMode && shopOrderBeanList.size() != 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Resets the header's right menu text and listener for the current mode, so it must be called
     * after every change to isEditMode.
     */
    private void toggleRightMenu() {
        sHeader.setTextOnRightMenu(isEditMode ? "完成" : "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEditMode = !isEditMode;

                // Unchecking the select-all box on every toggle may fire onCheckChanged through
                // the ButterKnife binding, so the edit flags are cleared through that path.
                cbEditToggleAll.setChecked(false);
                if (isEditMode) {
                    // Entering edit mode rebuilds at once from the stored list; leaving it
                    // triggers a pull refresh, which refetches through getDataWithLoginChecker and
                    // redraws the normal list.
                    tempData = dataStock.getParcelableArrayListExtra("dataSource");
                    rebuildView(true);
                } else {
                    ptrFrame.autoRefresh();
                }
                toggleRightMenu();
            }
        });
    }

    /**
     * Also fired by the "USER_LOGIN_SUCCESS" event and by each pull refresh; the boolean is
     * unused.
     */
    @Subscriber(tag = "USER_LOGIN_SUCCESS")
    public void getDataWithLoginChecker(boolean fake) {
        UserUtils.loginValid(new UserUtils.LoginValidListener() {
            @Override
            public void checker(boolean isLogin) {
                if (!isLogin) {
                    // GONE here, rather than INVISIBLE as in rebuildView, removes the counter bar
                    // from the layout. Ending the refresh stops the pull indicator when no request
                    // is made.
                    rlCounter.setVisibility(View.GONE);
                    ptrFrame.refreshComplete();
                } else {
                    getData();
                }
            }
        }, null);
    }

    /**
     * Receives the new quantity in goodsBean.updateCount, posted under
     * "SHOPCART_GOODS_COUNT_CHANGED".
     */
    @Subscriber(tag = "SHOPCART_GOODS_COUNT_CHANGED")
    public void updateGoodsNum(GoodsBean goodsBean) {
        updateShopCartGoodsNum(goodsBean);
    }

    @Subscriber(tag = "TO_GOODS_DETAIL")
    public void toGoodsDetail(GoodsBean goodsBean) {
        // Resets to normal mode and refetches before opening the goods page, so the cart is
        // current when the user returns.
        shopcartRefresh(false);
        Starter.toGoodsInfoActivity(getActivity(), goodsBean.getGoods_id());
    }

    private void updateShopCartGoodsNum(final GoodsBean goodsBean) {
        showLoading();
        // Numbers are sent as strings by concatenating with "", e.g. updateCount 3 becomes "3".
        ApiService.updateShopCartGoodsNum(UserUtils.getUser(getActivity()).getUser_id(), goodsBean.getGoods_id(), "" + goodsBean.getIs_tejia(), "" + goodsBean.updateCount, new Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                dismissLoading();
                // The server message is shown for every reply, and only a code of 1000 refetches
                // the cart.
                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getCode() == 1000) {
                    getData();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable t) {
                dismissLoading();
                Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Central refresh: loads the cart, syncs the select-all box, totals and stored list, then
     * rebuilds the view and updates the counts. Every successful change ends here.
     */
    private void getData() {
        ApiService.getShopcart("0", UserUtils.getUser(getActivity()).getUser_id(), "0", new Callback<HttpResult<ShopcartListBean>>() {
            @Override
            public void onResponse(Call<HttpResult<ShopcartListBean>> call, Response<HttpResult<ShopcartListBean>> response) {
                shopcartListBean = response.body().getData();
                if (response.body().getCode() == 1000) {
                    // The listener is detached while syncing the box to the server state;
                    // otherwise setChecked would call shopcartItemSelected("2", …), whose reply
                    // calls getData again.
                    cbAll.setOnCheckedChangeListener(null);
                    // setChecked runs only when the box disagrees with base.selected equal to 1,
                    // e.g. box checked and selected 0 gives unchecked.
                    if (cbAll.isChecked() != (1 == shopcartListBean.getBase().getSelected())) {
                        cbAll.setChecked(1 == shopcartListBean.getBase().getSelected());
                    }
                    cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            shopcartItemSelected("2", "", "", "");
                        }
                    });

                    dataList.clear();
                    // A null list from the server becomes an empty list, so rebuildView and
                    // getSelectedCount see zero groups rather than null.
                    dataList.addAll(shopcartListBean.getList() != null ? shopcartListBean.getList() : new ArrayList());
                    fillData(shopcartListBean.getBase());

                    // The same server list is stored for edit mode; the cast relies on the list's
                    // groups being Parcelable.
                    dataStock.putParcelableArrayListExtra("dataSource", (ArrayList<? extends Parcelable>) (shopcartListBean.getList() != null ? shopcartListBean.getList() : new ArrayList()));
                } else {
                    // 7003: the cart is empty
                    if (response.body().getCode() != 7003) {
                        // Other failure codes only show the message and leave dataList and
                        // dataStock as they were, so the rebuild below redraws the previous cart.
                        failed(response.body().getMessage());
                    } else {
                        dataList.clear();
                        dataStock.putParcelableArrayListExtra("dataSource", new ArrayList<Parcelable>());
                    }
                }

                // Re-reading here keeps the edit-mode list in step with the fetch that just
                // finished, whichever mode is active.
                tempData = dataStock.getParcelableArrayListExtra("dataSource");
                rebuildView(false);

                // Updates the delete button count and posts the total goods count after each
                // fetch; ending the refresh comes last so the indicator stops only after the view
                // is updated.
                getSelectedCount(dataList);
                ptrFrame.refreshComplete();
            }

            @Override
            public void onFailure(Call<HttpResult<ShopcartListBean>> call, Throwable t) {
                ptrFrame.refreshComplete();
                Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The submit label is "结算(" plus the selected count and ")", e.g. 4 selected gives "结算(4)".
     */
    private void fillData(ShopcartListBean.ShopCartPriceBean base) {
        tvTotal.setText(base.getTotalprice() + "");
        tvCount.setText(base.getQuantity() + "");
        btnSubmit.setText("结算(" + base.getSelected_num() + ")");
    }

    /**
     * Skips empty or null messages, so a failure with no message shows nothing.
     */
    private void failed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each pull-down refresh reloads through the login check; load-more is turned off, so only
     * pull-down refreshing is used.
     */
    private void initPull() {
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getDataWithLoginChecker(true);
            }
        });

        ptrFrame.setLoadMoreEnable(false);
    }

    /**
     * Builds ten groups of three empty GoodsBean each, 30 goods in all, into a fresh dataList.
     */
    private void mockData() {
        dataList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ShopcartListBean.ShopOrderBean shopOrderBean = new ShopcartListBean.ShopOrderBean();
            List<GoodsBean> shopGoodsList = new ArrayList<>();
            for (int j = 0; j < 3; j++) {
                shopGoodsList.add(new GoodsBean());
            }
            shopOrderBean.setList(shopGoodsList);
            dataList.add(shopOrderBean);
        }
    }

    @OnClick({R.id.btnDelete, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDelete:
                // With select-all checked, the whole cart is cleared by one call, whatever the
                // per-item flags are.
                if (cbEditToggleAll.isChecked()) {
                    removeAllShopCart();
                } else {
                    // getDeleteGoods fills listDeleteGoods as it builds the JSON, so the emptiness
                    // check below must follow that call.
                    String goodsStr = getDeleteGoods(tempData);
                    if (listDeleteGoods == null || listDeleteGoods.size() == 0) {
                        Toast.makeText(getActivity(), "请选择要删除的商品", Toast.LENGTH_SHORT).show();
                    } else {
                        removeShopCartGoodsList(goodsStr);
                    }
                }
                break;

            case R.id.btnSubmit:
                // Checkout needs a loaded cart with a positive selected count; a reply that never
                // arrived leaves shopcartListBean null and lands on the toast.
                if (shopcartListBean == null || shopcartListBean.getBase().getSelected_num() <= 0) {
                    Toast.makeText(getActivity(), "请选择结算商品!", Toast.LENGTH_SHORT).show();
                } else {
                    Starter.startSettlementActivity(getActivity(), "0");
                    // Leaving for settlement resets the mode flag and menu text, but the list is
                    // not rebuilt until the next fetch.
                    isEditMode = false;
                    toggleRightMenu();
                }
                break;
        }
    }

    /**
     * ===== adapter events =====
     */

    @Subscriber(tag = "DATA_SET_CHANGED")
    public void dataSetChanged(int position) {
        // A position of -1 only refreshes the adapter; any other value re-expands that group so
        // its new rows show.
        adapter.refresh(lvContent);
        if (position > -1) {
            lvContent.collapseGroup(position);
            lvContent.expandGroup(position);
        }
        // Edit-mode selection changes only recount the delete button; normal-mode changes go
        // through the server and getData.
        if (isEditMode) {
            getSelectedCount(dataList);
        }
    }

    @Subscriber(tag = "ADD_GOODS_QUANTITY")
    public void addGoodsQuantity(GoodsBean goodsBean) {
        addGoods(goodsBean);
    }

    @Subscriber(tag = "MINUS_GOODS_QUANTITY")
    public void minusGoodsQuantity(GoodsBean goodsBean) {
        removeGoods(goodsBean);
    }

    /**
     * Store choice and store un-choice send the same request with type "1" and the store id,
     * leaving the new state to the server.
     */
    @Subscriber(tag = "SHOPCART_CHOOSE_STORE")
    public void chooseStore(String storeId) {
        shopcartItemSelected("1", "", storeId, "");
    }

    @Subscriber(tag = "SHOPCART_REMOVE_CHOOSE_STORE")
    public void removeChooseStore(String storeId) {
        shopcartItemSelected("1", "", storeId, "");
    }

    /**
     * Goods choice and goods un-choice both send type "0" with the goods id and its is_tejia
     * value.
     */
    @Subscriber(tag = "SHOPCART_CHOOSE_GOODS")
    public void chooseGoods(GoodsBean goodsBean) {
        shopcartItemSelected("0", goodsBean.getGoods_id(), "", goodsBean.getIs_tejia() + "");
    }

    @Subscriber(tag = "SHOPCART_REMOVE_CHOOSE_GOODS")
    public void removeChooseGoods(GoodsBean goodsBean) {
        shopcartItemSelected("0", goodsBean.getGoods_id(), "", goodsBean.getIs_tejia() + "");
    }

    /**
     * =====dialog events=====
     */
    @Subscriber(tag = "MODIFY_COUNTER")
    public void modifyCounterShow(GoodsBean goodsBean) {
        new GoodsCounterDialog(getActivity(), goodsBean, "MODIFY_COUNTER").show();
    }

    /**
     * ===== api events =====
     */
    @Subscriber(tag = "SHOPCART_REFRESH")
    public void shopcartRefresh(boolean fake) {
        isEditMode = false;
        toggleRightMenu();
        getData();
    }

    public void shopcartItemSelected(String typeId, String goodsId, String storeId, String is_tejia) {
        ApiService.shopcartItemSelected(UserUtils.getUser(getActivity()).getUser_id(), typeId, goodsId, storeId, is_tejia, new Callback<HttpResult<Object>>() {
            @Override
            public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {
                // The cart is refetched whatever code comes back, so the checkboxes return to the
                // server's state even when the selection was refused.
                getData();
                if (response.body().getCode() != 1000) {
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<Object>> call, Throwable t) {
                Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void addGoods(final GoodsBean goodsBean) {
        // Adds goodsBean.getBuyNum() of the goods; on success the cart is refetched, otherwise
        // only a toast is shown.
        ApiService.addToShopcart("0", UserUtils.getUser(getActivity()).getUser_id(), goodsBean.getGoods_id(), goodsBean.getBuyNum() + "", goodsBean.getIs_tejia() + "", new Callback<HttpResult<List<GoodsBean>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<GoodsBean>>> call, Response<HttpResult<List<GoodsBean>>> response) {
                if (response.body().getCode() == 1000) {
                    getData();
                } else {
                    addGoodsFailed(goodsBean, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<GoodsBean>>> call, Throwable t) {
                addGoodsFailed(goodsBean, "网络异常");
            }
        });
    }

    public void removeGoods(final GoodsBean goodsBean) {
        // Removes getBuyNum() units of the goods; a failure leaves the cart unchanged apart from
        // the toast.
        ApiService.removeShopcartItem(UserUtils.getUser(getActivity()).getUser_id(), goodsBean.getGoods_id(), goodsBean.getBuyNum() + "", goodsBean.getIs_tejia() + "", new Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                if (response.body().getCode() == 1000) {
                    getData();
                } else {
                    removeGoodsFailed(goodsBean, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable t) {
                removeGoodsFailed(goodsBean, "网络异常");
            }
        });
    }

    public void removeAllShopCart() {
        showLoading();
        ApiService.removeAllShopCart(UserUtils.getUser(getActivity()).getUser_id(), new Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                dismissLoading();
                if (response.body().getCode() == 1000) {
                    getData();
                    // This read runs as soon as getData has been started, before its reply refills
                    // dataStock, so it picks up the list stored by the previous fetch.
                    tempData = dataStock.getParcelableArrayListExtra("dataSource");
                } else {
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable t) {
                dismissLoading();
                Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * goodsStr is the JSON array built by getDeleteGoods, e.g. one object per flagged goods with
     * its id and is_tejia.
     */
    public void removeShopCartGoodsList(String goodsStr) {
        showLoading();
        ApiService.removeShopCartGoodsList(UserUtils.getUser(getActivity()).getUser_id(), goodsStr, new Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                dismissLoading();
                if (response.body().getCode() == 1000) {
                    getData();
                } else {
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable t) {
                dismissLoading();
                Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The goods argument is not used; only the message is shown.
     */
    private void removeGoodsFailed(GoodsBean goodsBean, String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    private void addGoodsFailed(GoodsBean goodsBean, String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @OnCheckedChanged({R.id.cbEditToggleAll, R.id.cbAll})
    public void onCheckChanged(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.cbEditToggleAll:
                // The select-all box acts only in edit mode: it sets every group's delete flag and
                // then updates the delete count.
                if (isEditMode) {
                    checkAllTempData(isChecked);
                    getSelectedCount(dataList);
                }
                break;

            // cbAll changes are handled by the listener installed in getData, so this binding does
            // nothing for them.
            case R.id.cbAll:
                break;
        }
    }

    /**
     * Flags every group, not each goods, then rebuilds from tempData so the adapter shows the new
     * state.
     */
    private void checkAllTempData(boolean isChecked) {
        for (ShopcartListBean.ShopOrderBean items : tempData) {
            items.setDelete(isChecked);
        }
        rebuildView(true);
    }

    /**
     * Collects every goods whose delete flag is set across all groups; with none flagged, Gson
     * writes an empty JSON array, "[]".
     */
    private String getDeleteGoods(List<ShopcartListBean.ShopOrderBean> shopOrderBean) {
        listDeleteGoods = new ArrayList<>();
        for (ShopcartListBean.ShopOrderBean orderBean : shopOrderBean) {
            for (GoodsBean goods : orderBean.getList()) {
                if (goods.isDelete()) {
                    listDeleteGoods.add(new ShopcartDeleteGoodsBean(goods.getGoods_id(), goods.getIs_tejia() + ""));
                }
            }
        }
        return new Gson().toJson(listDeleteGoods);
    }

    /**
     * Walks every goods in every group: for groups of 3 and 2 goods with one flagged, the delete
     * button shows 1 and 5 is posted under "SHOPCART_GOODS_NUM".
     */
    private int getSelectedCount(List<ShopcartListBean.ShopOrderBean> shopOrderBean) {
        int selectedCount = 0;
        int totalCount = 0;
        for (ShopcartListBean.ShopOrderBean orderBean : shopOrderBean) {
            for (GoodsBean goods : orderBean.getList()) {
                totalCount++;
                if (goods.isDelete()) {
                    selectedCount++;
                }
            }
        }
        btnDelete.setText("删除（" + selectedCount + "）");
        EventBus.getDefault().post(totalCount, "SHOPCART_GOODS_NUM");
        return selectedCount;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView so no event reaches this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
