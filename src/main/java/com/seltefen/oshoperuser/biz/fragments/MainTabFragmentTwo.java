/*
 * Shows a paged, pull-to-refresh goods list with sort and filter controls, and a Baidu map of
 * warehouses that the list/map radio buttons switch to. Sort, filter and location state lives in
 * string fields that loadDataFromServer sends with each page request. The check-box handler,
 * checkDefault, the back button and the filter-dialog event rewrite those fields and then refresh.
 * A location listener keeps latitude and longitude current for distance sorting and the warehouse
 * request. The fetched warehouse list is kept so a marker click can look up its bean by the index
 * stored on the marker, and EventBus subscriptions handle add-to-cart, scroll-to-top visibility,
 * filter submission and the cart badge.
 */
package com.seltefen.oshoperuser.biz.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.seltefen.baidulib.utils.LocationUtils;
import com.seltefen.base.ui.ptr.BasePtrAdapter;
import com.seltefen.base.ui.ptr.BasePtrFragment;
import com.seltefen.base.ui.ptr.LoadDataListener;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.ui.LoginModuleActivity;
import com.seltefen.oshoperuser.base.widget.CommonContactLikeWidget;
import com.seltefen.oshoperuser.base.widget.SListView;
import com.seltefen.oshoperuser.beans.GoodsBean;
import com.seltefen.oshoperuser.beans.GoodsListBean;
import com.seltefen.oshoperuser.beans.GoodsSearchConditionsBean;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.StoreListBean;
import com.seltefen.oshoperuser.beans.WarehouseListBean;
import com.seltefen.oshoperuser.biz.adapter.ItemGoodsAdapter;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.utils.UserUtils;
import com.seltefen.oshoperuser.biz.views.GoodsFilterWidgetDialog;
import com.seltefen.oshoperuser.biz.views.WarehouseMapInfoView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the list hooks of BasePtrFragment, namely getAbsListView, getPtrFrame, getInitAdapter
 * and loadDataFromServer, and adds the map, the sort boxes and the event subscribers on top.
 */
public class MainTabFragmentTwo extends BasePtrFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.mapView)
    TextureMapView mapView;
    @BindView(R.id.cbDefault)
    CheckBox cbDefault;
    @BindView(R.id.cbPrice)
    CheckBox cbPrice;
    @BindView(R.id.cbDistance)
    CheckBox cbDistance;
    @BindView(R.id.tvShopCartNum)
    TextView tvShopCartNum;
    @BindView(R.id.cbFilter)
    CheckBox cbFilter;
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.lvContent)
    SListView lvContent;
    @BindView(R.id.ivScrollTop)
    ImageView ivScrollTop;
    @BindView(R.id.llMenu)
    LinearLayout llMenu;
    @BindView(R.id.commonWidget)
    CommonContactLikeWidget contactLikeWidget;
    @BindView(R.id.rlGoods)
    RelativeLayout rlGoods;
    @BindView(R.id.llGoods)
    LinearLayout llGoods;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.rbList)
    RadioButton rbList;
    @BindView(R.id.rbMap)
    RadioButton rbMap;
    @BindView(R.id.rgViewTypes)
    RadioGroup rgViewTypes;
    private Drawable drawableUp;
    private Drawable drawableDown;
    private GoodsFilterWidgetDialog dialog;
    private ItemGoodsAdapter adapter;

    private String mParam1;
    private String mParam2;
    /**
     * Filter ids sent with every goods request; they all start empty, conditionChoosed fills them
     * from a submitted filter, and checkDefault empties them again.
     */
    private String pingMingId = "";
    private String guiGeId = "";
    private String changDuId = "";
    private String storeId = "";
    /**
     * Kept as text because the API calls take strings; initLocation fills them from each
     * successful fix, so any request made before the first fix sends them empty.
     */
    private String longitude = "";
    private String latitude = "";
    private String orderType = "";
    private String sortType = "";
    private String gangchang_id = "";
    private String caiZhiId = "";

    private List<StoreListBean.StoreBean> storeList;
    private BDLocation mLocation;
    private BaiduMap baiduMap;
    private List<WarehouseListBean.WarehouseBean> warehouseList;
    private InfoWindow mInfoWindow;
    /**
     * addMarker(LatLng) reassigns this on every call, so after the first warehouse marker it holds
     * icon_location rather than the initial icon.
     */
    private BitmapDescriptor locationIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.bd_icon_location);
    private BitmapDescriptor bdGround = BitmapDescriptorFactory
            .fromResource(android.R.color.transparent);
    /**
     * Sent with every goods request; nothing in this class changes it from the empty string.
     */
    private String keyWords = "";
    /**
     * True until the first successful location fix, which alone recenters the map and sets the
     * own-location dot.
     */
    private boolean isFirst = true;
    // Set while the code itself checks or unchecks the sort boxes, whose callbacks then do nothing.
    private boolean updatingBoxes;
    private Drawable drawableNormal;
    /**
     * Cached dialog built by getGoodsFilterDialog; the back button nulls it so the next filter tap
     * creates a new instance instead of reusing the old one.
     */
    private GoodsFilterWidgetDialog goodsFilterWidgetDialog;

    public MainTabFragmentTwo() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MainTabFragmentTwo.
     */
    public static MainTabFragmentTwo newInstance(String param1, String param2) {
        // The two arguments go into the bundle and are read back into mParam1 and mParam2 in
        // onCreate.
        MainTabFragmentTwo fragment = new MainTabFragmentTwo();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initPtrList and before anything touches lvContent or
        // ptrFrame; the EventBus registration made here is undone in onDestroy.
        View view = inflater.inflate(R.layout.fragment_main_tab_fragment_two, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initPtrList(true);
        ptrFrame.setAutoLoadMoreEnable(true);
        return view;
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This first refresh runs before initLocation has produced any fix, so that request
        // carries empty latitude and longitude.
        refresh();
        initLocation();
        // Both the marker listener and the location callback use baiduMap, so it is set here
        // before either can run.
        baiduMap = mapView.getMap();
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                moveTarget(marker.getPosition().latitude, marker.getPosition().longitude);
                WarehouseMapInfoView warehouseInfo = new WarehouseMapInfoView(getActivity());
                Bundle bundle = marker.getExtraInfo();
                // addMarker(List) stored the bean's position in warehouseList under "index"; the
                // warehouse callback replaces the list and clears old overlays before drawing, so
                // the index matches the current list.
                int position = bundle.getInt("index");
                warehouseInfo.setData(warehouseList.get(position));
                InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        baiduMap.hideInfoWindow();
                    }
                };
                // 为了让气泡向上移动 ，Y轴偏移量应该是markder高度的一半+气泡高度的一半+气泡和 marker的间距
                //获得marker的位置坐标
                LatLng ll = marker.getPosition();
                //根据获取的坐标声明一个InfoWindow
                //动态设置气泡的偏移量
                mInfoWindow = new InfoWindow(warehouseInfo, ll, -47);
                //显示InfoWindow

                baiduMap.showInfoWindow(mInfoWindow);
                // Returning true marks the click as handled by this listener.
                return true;
            }
        });
        // Checking rbList fires onCheckChanged, whose rbList case shows the goods list and hides
        // the map, so the fragment always opens in list mode.
        rgViewTypes.check(R.id.rbList);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets sort and filters to defaults, drops the cached dialog and reloads;
                // keyWords and the location fields are left as they are.
                goodsFilterWidgetDialog = null;
                checkDefault();
                refresh();
            }
        });
    }

    /**
     * Turns on the map's own-location layer and feeds it the fix's position, with its radius as
     * accuracy and a fixed direction of 100.
     */
    private void mineLocation(BDLocation location) {    // 开启定位
        baiduMap.setMyLocationEnabled(true);
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        // 设置定位数据
        baiduMap.setMyLocationData(locData);
    }

    private void initLocation() {
        LocationUtils.getInstance().start(getActivity(), new LocationUtils.OnLocatedListener() {
            @Override
            public void onReceiveLocation(boolean isSuccess, BDLocation location) {
                // Failed fixes are ignored, so the previous coordinates, or empty strings before
                // any fix, stay in use.
                if (isSuccess) {
                    mLocation = location;
                    MainTabFragmentTwo.this.latitude = "" + mLocation.getLatitude();
                    MainTabFragmentTwo.this.longitude = "" + mLocation.getLongitude();
                    if (isFirst) {
                        moveTarget(mLocation.getLatitude(), mLocation.getLongitude());
                        mineLocation(mLocation);
                        isFirst = false;
                    }
                }

            }
        });
    }

    @Override
    public void loadDataFromServer(int page, final LoadDataListener loadDataListener) {
        // Every sort, filter, location and keyword field is read at call time, so whatever the
        // handlers last stored applies to this page.
        ApiService.getGoodsList(page, gangchang_id, pingMingId, caiZhiId, guiGeId, changDuId,
                storeId, longitude, latitude, orderType, sortType, keyWords, new
                        Callback<HttpResult<GoodsListBean>>() {
                            @Override
                            public void onResponse(Call<HttpResult<GoodsListBean>> call, Response<HttpResult<GoodsListBean>> response) {
                                HttpResult<GoodsListBean> result = response.body();
                                // Code 1000 with data present counts as success and fills the
                                // page; any other code, or null data, passes the server's message
                                // to loadError.
                                if (result.getCode() == 1000 && result.getData() != null) {
                                    loadDataListener.fillData(result.getData().getList());
                                } else {
                                    loadDataListener.loadError(result.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Call<HttpResult<GoodsListBean>> call, Throwable throwable) {
                                // A transport failure reports a fixed network-error message
                                // instead of a server message.
                                loadDataListener.loadError("网络异常");
                            }
                        });
    }

    @Override
    public BasePtrAdapter getInitAdapter(List list) {
        // The adapter is kept in a field as well as being returned to the base class.
        adapter = new ItemGoodsAdapter(getActivity(), list);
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

    @OnClick({R.id.ivScrollTop, R.id.tvSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivScrollTop:
                // Only scrolls when the list has items; setSelection(0) jumps straight to the
                // first row.
                if (getDataList().size() > 0) {
                    lvContent.setSelection(0);
                }
                break;
            case R.id.tvSearch:
                Starter.startSearchActivity(getActivity());
                break;
        }
    }

    @OnCheckedChanged({R.id.cbDefault, R.id.cbDistance, R.id.cbFilter,
            R.id.cbPrice, R.id.rbList, R.id.rbMap})
    public void onCheckChanged(CompoundButton view, boolean isChecked) {
        // setChecked calls made inside the switch fire this method again for the other boxes;
        // returning here means only the box the user touched runs its case.
        if (updatingBoxes) {
            return;
        }
        updatingBoxes = true;
        switch (view.getId()) {
            case R.id.cbDefault:

                // checkDefault empties every filter and sort field before the reload, whatever
                // cbDefault's new checked state is.
                checkDefault();

                refresh();
                break;
            case R.id.cbPrice:
                cbDefault.setChecked(false);
                cbDistance.setChecked(false);
                cbFilter.setChecked(false);
                cbPrice.setTextColor(getResources().getColor(R.color.colorPrimary));
                cbDefault.setTextColor(getResources().getColor(R.color.common_content_text_color));
                cbDistance.setTextColor(getResources().getColor(R.color.common_content_text_color));
                cbFilter.setTextColor(getResources().getColor(R.color.common_content_text_color));
                // Each tap toggles cbPrice: checked shows the up arrow and sorts asc, unchecked
                // shows the down arrow and sorts desc. Example: the first tap from default checks
                // it, giving price asc; a second tap gives price desc. Picking another sort
                // unchecks it silently, so coming back starts at asc again.
                cbPrice.setCompoundDrawables(null, null, cbPrice.isChecked() ? getDrawableUp() : getDrawableDown(), null);
                cbDistance.setCompoundDrawables(null, null, getDrawableNormal(), null);
                orderType = "price";
                sortType = cbPrice.isChecked() ? "asc" : "desc";
                refresh();
                break;
            case R.id.cbDistance:
                cbDefault.setChecked(false);
                cbPrice.setChecked(false);
                cbFilter.setChecked(false);
                cbDistance.setTextColor(getResources().getColor(R.color.colorPrimary));
                cbDefault.setTextColor(getResources().getColor(R.color.common_content_text_color));
                cbPrice.setTextColor(getResources().getColor(R.color.common_content_text_color));
                cbFilter.setTextColor(getResources().getColor(R.color.common_content_text_color));
                cbDistance.setCompoundDrawables(null, null, cbDistance.isChecked() ? getDrawableUp() : getDrawableDown(), null);
                cbPrice.setCompoundDrawables(null, null, getDrawableNormal(), null);
                // orderType and sortType are stored even when there is no fix, so they apply to
                // whichever request runs next.
                orderType = "position";
                sortType = cbDistance.isChecked() ? "asc" : "desc";
                // Distance sorting needs a fix; without one no reload is made and a toast reports
                // that locating failed.
                if (mLocation != null) {
                    super.refresh();
                } else {
                    Toast.makeText(getActivity(), "定位失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cbFilter:
                cbDefault.setChecked(false);
                cbPrice.setChecked(false);
                cbDistance.setChecked(false);
                cbFilter.setTextColor(getResources().getColor(R.color.colorPrimary));
                cbDefault.setTextColor(getResources().getColor(R.color.common_content_text_color));
                cbPrice.setTextColor(getResources().getColor(R.color.common_content_text_color));
                cbDistance.setTextColor(getResources().getColor(R.color.common_content_text_color));
                cbPrice.setCompoundDrawables(null, null, getDrawableNormal(), null);
                cbDistance.setCompoundDrawables(null, null, getDrawableNormal(), null);
                // While filtering, the sort falls back to default asc; the chosen filter ids
                // arrive later through conditionChoosed.
                orderType = "default";
                sortType = "asc";
                if (isChecked) {
                    // The tag passed to show is the one conditionChoosed subscribes to; dialog
                    // keeps the shown instance so unchecking the box, or a submitted condition,
                    // can dismiss it.
                    dialog = getGoodsFilterDialog().show(getActivity(), "GOODS_CONDITION_SUBMIT", false);
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                break;
            case R.id.rbList:
                // rbMap has no case of its own; the map appears when rbList reports unchecked, and
                // that branch also starts a fresh warehouse fetch.
                rlGoods.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                mapView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                if (!isChecked) {
                    getWarehouseList();
                }
                break;
        }
        // Cleared only after the whole case has run, so every nested setChecked above was ignored.
        updatingBoxes = false;
    }

    /**
     * Restores the default sort look: cbDefault gets the primary colour, the others the content
     * colour, and both arrow icons go back to normal. The other boxes are unchecked under
     * updatingBoxes so their handlers stay silent; cbDefault's own checked state is not changed
     * here.
     */
    private void checkDefault() {
        updatingBoxes = true;
        cbPrice.setChecked(false);
        cbDistance.setChecked(false);
        cbFilter.setChecked(false);
        updatingBoxes = false;
        cbDefault.setTextColor(getResources().getColor(R.color.colorPrimary));
        cbPrice.setTextColor(getResources().getColor(R.color.common_content_text_color));
        cbDistance.setTextColor(getResources().getColor(R.color.common_content_text_color));
        cbFilter.setTextColor(getResources().getColor(R.color.common_content_text_color));
        cbPrice.setCompoundDrawables(null, null, getDrawableNormal(), null);
        cbDistance.setCompoundDrawables(null, null, getDrawableNormal(), null);
        // These values are overwritten a few lines below, so orderType and sortType end up empty
        // along with every filter id.
        orderType = "default";
        sortType = "asc";
        this.pingMingId = "";
        this.guiGeId = "";
        this.changDuId = "";
        this.storeId = "";
        this.orderType = "";
        this.sortType = "";
        this.gangchang_id = "";
        this.caiZhiId = "";
    }

    @NonNull
    private Drawable getDrawableDown() {
        // Loaded once and cached; bounds are set to the intrinsic size because
        // setCompoundDrawables draws nothing for a drawable without bounds.
        if (drawableDown == null) {
            drawableDown = getResources().getDrawable(R.drawable.os_icon_orderby_type_disabled);
            drawableDown.setBounds(0, 0, drawableDown.getIntrinsicWidth(), drawableDown.getIntrinsicHeight());
        }
        return drawableDown;
    }

    @NonNull
    private Drawable getDrawableUp() {
        // Same lazy load and bounds setup as getDrawableDown, for the arrow shown while a sort box
        // is checked.
        if (drawableUp == null) {
            drawableUp = getResources().getDrawable(R.drawable.os_icon_orderby_type_checked);
            drawableUp.setBounds(0, 0, drawableUp.getIntrinsicWidth(), drawableUp.getIntrinsicHeight());
        }
        return drawableUp;
    }

    @NonNull
    private Drawable getDrawableNormal() {
        // Same lazy load and bounds setup, for the neutral arrow shown on a sort box that is not
        // the active sort.
        if (drawableNormal == null) {
            drawableNormal = getResources().getDrawable(R.drawable.os_icon_orderby_type_normal);
            drawableNormal.setBounds(0, 0, drawableNormal.getIntrinsicWidth(), drawableNormal.getIntrinsicHeight());
        }
        return drawableNormal;
    }

    @Subscriber(tag = "ADD_SHOP_CART")
    public void addToShopcart(final GoodsBean goodsBean) {
        // The item is added only when loginValid reports a login; LoginModuleActivity is handed
        // over for the other case, and the checker itself does nothing when isLogin is false.
        UserUtils.loginValid(new UserUtils.LoginValidListener() {
            @Override
            public void checker(boolean isLogin) {
                if (isLogin) {
                    // Quantity and the is_tejia flag are turned into strings by concatenation, as
                    // the API takes text.
                    addGoods(goodsBean.getGoods_id(), "" + goodsBean.getBuyNum(), "" + goodsBean.getIs_tejia());
                }
            }
        }, LoginModuleActivity.class);
    }

    @Subscriber(tag = "SCROLL_OVER")
    public void scroll(boolean over) {
        // INVISIBLE rather than GONE keeps the button's layout space while it is hidden.
        ivScrollTop.setVisibility(over ? View.VISIBLE : View.INVISIBLE);
    }

    public void addGoods(String goodsId, String num, String flag) {
        // The loading indicator shown here is dismissed by addSuccess or addFailed on every path.
        showLoading();
        // Relies on UserUtils.getUser returning a user; the shown caller reaches this only after
        // loginValid reports a login.
        ApiService.addToShopcart("0", UserUtils.getUser(getActivity()).getUser_id(), goodsId, num, flag, new Callback<HttpResult<List<GoodsBean>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<GoodsBean>>> call, Response<HttpResult<List<GoodsBean>>> response) {
                if (response.body().getCode() == 1000) {
                    addSuccess();
                } else {
                    addFailed(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<GoodsBean>>> call, Throwable throwable) {
                addFailed("网络异常");
            }
        });
    }

    public void addSuccess() {
        dismissLoading();
        Toast.makeText(getActivity(), "添加成功！", Toast.LENGTH_SHORT).show();
        // Posts true on SHOPCART_REFRESH so subscribers of that tag can reload the cart.
        EventBus.getDefault().post(true, "SHOPCART_REFRESH");
    }

    public void addFailed(String msg) {
        dismissLoading();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @OnItemClick(R.id.lvContent)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes getDataList directly, so list rows must line up one-to-one with that
        // data.
        GoodsBean bean = (GoodsBean) getDataList().get(position);
        Starter.toGoodsInfoActivity(getActivity(),bean.getGoods_id());
    }

    @Subscriber(tag = "GOODS_CONDITION_SUBMIT")
    public void conditionChoosed(GoodsSearchConditionsBean conditionsBean) {
        // Stores the submitted ids and reloads, leaving orderType and sortType as they are, which
        // is default asc after the filter box was checked.
        dialog.dismiss();
        this.gangchang_id = conditionsBean.getmSteelWorksId();
        this.caiZhiId = conditionsBean.getMaterialId();
        this.pingMingId = conditionsBean.getGoodsNameId();
        this.guiGeId = conditionsBean.getGuiGeId();
        this.changDuId = conditionsBean.getGoodsLengthId();
        this.storeId = conditionsBean.getWarehouseId();
        super.refresh();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView, so no subscriber method is called after the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void getStoreList() {
        // Requests page 1 of stores and hands the list to contactLikeWidget; a bad code or a
        // network failure only shows a toast.
        ApiService.getStoreList(1, new Callback<HttpResult<StoreListBean>>() {
            @Override
            public void onResponse(Call<HttpResult<StoreListBean>> call, Response<HttpResult<StoreListBean>> response) {
                if (response.body().getCode() == 1000) {
                    storeList = response.body().getData().getList();
                    contactLikeWidget.fillData(storeList);
                } else {
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<StoreListBean>> call, Throwable throwable) {
                Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void getWarehouseList() {
        showLoading();
        // Sends the fixed strings "1" and "1000" with the current latitude and longitude strings,
        // which are empty before the first fix.
        ApiService.getWarehouseList("1", "1000", latitude, longitude, new Callback<HttpResult<WarehouseListBean>>() {

            @Override
            public void onResponse(Call<HttpResult<WarehouseListBean>> call, Response<HttpResult<WarehouseListBean>> response) {
                dismissLoading();
                if (response.body().getCode() == 1000) {
                    // warehouseList is replaced before markers are drawn, and clear removes the
                    // old overlays, so each marker's stored index points into this list.
                    warehouseList = response.body().getData().getList();
                    baiduMap.clear();
                    addMarker(warehouseList);
                } else {
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<WarehouseListBean>> call, Throwable throwable) {
                dismissLoading();
                Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void addMarker(List<WarehouseListBean.WarehouseBean> warehouseList) {
        // Counts every bean, including those whose marker is skipped, so index equals the bean's
        // position in warehouseList.
        int index = 0;
        for (WarehouseListBean.WarehouseBean bean : warehouseList) {
            // the index must match the bean's position in the list, even if earlier beans were skipped
            int position = index++;
            // A missing latitude or longitude, or one that Double.valueOf cannot parse, drops only
            // that warehouse's marker. The loop goes on, and index has already advanced, so the
            // positions of later markers still match the list.
            try {
                LatLng latLng = new LatLng(Double.valueOf(bean.getLatitude()), Double.valueOf(bean.getLongitude()));
                Marker marker = addMarker(latLng);
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                marker.setExtraInfo(bundle);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Animates the map centre to the given point; only the target is set in the new status.
     */
    private void moveTarget(double lat, double lng) {
        //确定中心点
        MapStatus mapStatus = new MapStatus.Builder().target(new LatLng(lat, lng)).build();
        //地图状态更新
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    /**
     * Adds one non-draggable marker at zIndex 9 with the icon_location icon and returns it as a
     * Marker so callers can attach extra info to it.
     */
    public Marker addMarker(LatLng latLng) {
        //定制Icon
        locationIcon = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_location);
        //设置markerOptions
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .icon(locationIcon)
                .zIndex(9)
                .draggable(false);
        return (Marker) baiduMap.addOverlay(markerOptions);
    }

    @Override
    public void onResume() {
        // The map view follows the fragment's lifecycle here, in onPause and in onDestroyView, as
        // TextureMapView needs those calls forwarded.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Subscriber(tag = "SHOPCART_GOODS_NUM")
    public void setShopCartNum(int count) {
        // A count of zero or below hides the badge; the text is set either way.
        tvShopCartNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvShopCartNum.setText(count + "");
    }

    @OnClick(R.id.comeOnOne)
    public void onViewClicked() {
        // Posts 2 on MAIN_CHOOSE_TAB for subscribers of that tag.
        EventBus.getDefault().post(2, "MAIN_CHOOSE_TAB");
    }

    public GoodsFilterWidgetDialog getGoodsFilterDialog() {
        // Created on first use and reused until the back button clears it.
        if (goodsFilterWidgetDialog == null) {
            goodsFilterWidgetDialog = new GoodsFilterWidgetDialog(getActivity());
        }
        return goodsFilterWidgetDialog;
    }
}
