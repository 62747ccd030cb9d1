/*
 * Shows a paged, pull-to-refresh list of goods whose query depends on the integer "mode" extra.
 * Mode 0 calls the sale-goods endpoint, and modes 1 to 3 call the general goods endpoint with the
 * intent's "condition" string placed in the material, steel-works or warehouse id. The six search
 * fields plus sortType are shared state that the filter dialog's event, the price checkbox and the
 * mode switch all write before a reload. loadDataFromServer receives a page and a listener, and
 * each request answers that listener with fillData on code 1000 with data, otherwise with
 * loadError. A separate login-gated request keeps the cart badge current, and a successful add to
 * the cart refreshes it.
 */
package com.seltefen.oshoperuser.biz.ui.products;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.seltefen.base.ui.ptr.BasePtrActivity;
import com.seltefen.base.ui.ptr.BasePtrAdapter;
import com.seltefen.base.ui.ptr.LoadDataListener;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.ui.LoginModuleActivity;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.GoodsBean;
import com.seltefen.oshoperuser.beans.GoodsListBean;
import com.seltefen.oshoperuser.beans.GoodsSearchConditionsBean;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.ShopcartListBean;
import com.seltefen.oshoperuser.biz.adapter.ItemGoodsAdapter;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.utils.UserUtils;
import com.seltefen.oshoperuser.biz.views.GoodsFilterWidget;
import com.seltefen.oshoperuser.biz.views.GoodsFilterWidgetDialog;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists goods in one of four modes chosen by the "mode" intent extra, with paged pull-to-refresh
 * loading. It also listens on the event bus for the SCROLL_OVER and SALE_CONDITION_CHOOSED tags;
 * its list's "+" calls addToShopcart.
 */
public class GoodsSaleListActivity extends BasePtrActivity {

    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.lvContent)
    ListView lvContent;
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.cbPrice)
    CheckBox cbPrice;
    @BindView(R.id.tvShopCartNum)
    TextView tvShopCartNum;
    @BindView(R.id.rlShopCart)
    RelativeLayout rlShopCart;
    @BindView(R.id.ivScrollTop)
    ImageView ivScrollTop;

    /**
     * Values of the "mode" intent extra; every read uses 0 as the fallback, so a missing extra
     * means sale mode.
     */
    public static final int SALE_MODE = 0;//特价模式
    public static final int MATERIAL_MODE = 1;//材质模式
    public static final int STEELWORKS_MODE = 2;//钢厂模式
    public static final int WAREHOUSE_MODE = 3;//仓库模式

    /**
     * Becomes true only in sale mode, and is passed to the filter dialog in that mode.
     */
    private boolean isTeJia = false;//是否特价


    private ItemGoodsAdapter adapter;

    //查询条件
    private String mSteelWorksId = "";//钢厂ID
    /**
     * Search fields start empty and are sent as they are. Modes 1 to 3 overwrite one of them from
     * the "condition" extra, which is null if that extra is absent, and conditionSubmit overwrites
     * all six.
     */
    private String goodsNameId = "";//品名ID
    private String materialId = "";//材质ID
    private String guiGeId = "";//规格ID
    private String warehouseId = "";//仓库ID
    private String goodsLengthId = "";//长度id
    private String title = "";

    /**
     * Sent as the sort direction: "asc" while cbPrice is checked, "desc" otherwise.
     */
    private String sortType = "asc";//升序、降序
    /**
     * Holds whatever the shared dialog's show returned, so conditionSubmit can dismiss it.
     */
    private GoodsFilterWidgetDialog filterDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_sale_list);
        // Binding must come before initView, which writes to sHeader.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so both @Subscriber methods receive posts
        // only between those two calls.
        EventBus.getDefault().register(this);
        initView();
        initPtrList(true);
        // Calls the base refresh directly and skips this class's override, because initView has
        // already applied the mode.
        super.refresh();

        //验证是否登录
        UserUtils.loginValid(new UserUtils.LoginValidListener() {
            @Override
            public void checker(boolean isLogin) {
                if (isLogin) {
                    getNum();
                }
            }
        }, null);
    }


    @Subscriber(tag = "SCROLL_OVER")
    public void scroll(boolean over) {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        ivScrollTop.setVisibility(over ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void refresh() {
        // Re-reads the intent before delegating, so a reload from the price checkbox starts from
        // the launch mode's condition. A mode value outside 0 to 3 leaves every field unchanged.
        int mode = getIntent().getIntExtra("mode", 0);
        switch (mode) {
            case SALE_MODE:
                isTeJia = true;
                break;
            case MATERIAL_MODE:
                isTeJia = false;
                materialId = getIntent().getStringExtra("condition");
                break;
            case STEELWORKS_MODE:
                isTeJia = false;
                mSteelWorksId = getIntent().getStringExtra("condition");
                break;
            case WAREHOUSE_MODE:
                isTeJia = false;
                warehouseId = getIntent().getStringExtra("condition");
                break;
        }
        super.refresh();
    }

    private void initView() {
        int mode = getIntent().getIntExtra("mode", 0);
        switch (mode) {
            case SALE_MODE:
                isTeJia = true;
                break;
            case MATERIAL_MODE:
                isTeJia = false;
                materialId = getIntent().getStringExtra("condition");
                break;
            case STEELWORKS_MODE:
                isTeJia = false;
                mSteelWorksId = getIntent().getStringExtra("condition");
                break;
            case WAREHOUSE_MODE:
                isTeJia = false;
                warehouseId = getIntent().getStringExtra("condition");
                break;
        }

        // Uses the "title" extra when present, else a fixed default title.
        sHeader.setTitle(getIntent().getStringExtra("title") != null ? getIntent().getStringExtra("title") : "今日特价");
        sHeader.setBackButton(R.drawable.os_icon_back_white, new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The filter menu opens the dialog configured for the current mode.
        sHeader.setRightMenuWithDrawableRight(R.drawable.os_goods_list_menu_filter_normal, "筛选", new OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });
    }

    private GoodsFilterWidgetDialog goodsFilterWidgetDialog;

    private void showFilterDialog() {
        // Every mode's dialog is given the SALE_CONDITION_CHOOSED tag, which conditionSubmit
        // subscribes to. Sale mode passes isTeJia, and the other modes pass their own condition
        // field.
        int mode = getIntent().getIntExtra("mode", 0);
        switch (mode) {
            case SALE_MODE:
                //isTeJia(是否特价)
                filterDialog = getGoodsFilterDialog().show(this, "SALE_CONDITION_CHOOSED", isTeJia);
                break;
            case MATERIAL_MODE:
                //isSteelWorks(是否是钢厂) , materialId(材质ID), tag
                filterDialog = getGoodsFilterDialog().show(this, false, materialId, "SALE_CONDITION_CHOOSED");
                break;
            case STEELWORKS_MODE:
                //isSteelWorks(是否是钢厂) , mSteelWorksId(钢厂ID), tag
                filterDialog = getGoodsFilterDialog().show(this, true, mSteelWorksId, "SALE_CONDITION_CHOOSED");
                break;
            case WAREHOUSE_MODE:
                //mode(仓库模式) , condition(仓库ID), tag
                filterDialog = getGoodsFilterDialog().show(this, GoodsFilterWidget.WAREHOUSE_MODE, warehouseId, "SALE_CONDITION_CHOOSED");
                break;
        }
    }

    @Override
    public void loadDataFromServer(int page, LoadDataListener listener) {

        // Sets the price column label for the mode, then requests the given page. Modes 1 to 3
        // re-read their condition from the intent, so the launch value replaces whatever the
        // filter chose for that same field. For example, in warehouse mode a warehouse id chosen
        // in the filter is overwritten here, while a material id chosen there is kept.
        int mode = getIntent().getIntExtra("mode", 0);
        switch (mode) {
            case SALE_MODE:
                cbPrice.setText("特价/吨");
                getSaleGoods(page, listener);
                break;
            case MATERIAL_MODE:
                cbPrice.setText("单价/吨");
                materialId = getIntent().getStringExtra("condition");
                // Location is sent as empty strings and the order field is fixed to "price", so
                // sortType alone sets the direction.
                getGoods(page, mSteelWorksId, goodsNameId, materialId, guiGeId, goodsLengthId, warehouseId, "", "", "price", sortType, listener);
                break;
            case STEELWORKS_MODE:
                cbPrice.setText("单价/吨");
                mSteelWorksId = getIntent().getStringExtra("condition");
                getGoods(page, mSteelWorksId, goodsNameId, materialId, guiGeId, goodsLengthId, warehouseId, "", "", "price", sortType, listener);
                break;
            case WAREHOUSE_MODE:
                cbPrice.setText("单价/吨");
                warehouseId = getIntent().getStringExtra("condition");
                getGoods(page, mSteelWorksId, goodsNameId, materialId, guiGeId, goodsLengthId, warehouseId, "", "", "price", sortType, listener);
                break;
        }
    }

    private void getSaleGoods(final int page, final LoadDataListener listener) {
        // Sends the same six search fields and sortType as getGoods, but no order field or
        // location.
        ApiService.getSaleGoodsList(page, mSteelWorksId, goodsNameId, materialId, guiGeId, goodsLengthId, warehouseId, sortType, new Callback<HttpResult<GoodsListBean>>() {
            @Override
            public void onResponse(Call<HttpResult<GoodsListBean>> call, Response<HttpResult<GoodsListBean>> response) {
                final HttpResult<GoodsListBean> result = response.body();
                // Success needs both code 1000 and a data object; a 1000 without data is reported
                // through loadError with the server's message.
                if (result.getCode() == 1000 && result.getData() != null) {
                    listener.fillData(result.getData().getList());
                } else {
                    listener.loadError(result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<GoodsListBean>> call, Throwable t) {
                // A transport failure reports a fixed network-error message instead of a server
                // message.
                listener.loadError("网络异常");
            }
        });
    }

    @Override
    public BasePtrAdapter getInitAdapter(List dataList) {
        adapter = new ItemGoodsAdapter(this, dataList);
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

    @Subscriber(tag = "SALE_CONDITION_CHOOSED")
    public void conditionSubmit(GoodsSearchConditionsBean bean) {
        // Closes the dialog first, then copies every search field from the submitted bean.
        filterDialog.dismiss();

        mSteelWorksId = bean.getmSteelWorksId();
        materialId = bean.getMaterialId();
        goodsNameId = bean.getGoodsNameId();
        guiGeId = bean.getGuiGeId();
        goodsLengthId = bean.getGoodsLengthId();
        warehouseId = bean.getWarehouseId();

        // Reloads through the base refresh, so the intent is not re-read here; loadDataFromServer
        // still restores the mode's own field from the intent.
        super.refresh();

    }


    public void addToShopcart(final GoodsBean goodsBean) {
        // Unlike onCreate this passes LoginModuleActivity.class, and the add runs only when the
        // check reports a logged-in user. buyNum and is_tejia are turned into strings by
        // concatenation with an empty string.
        UserUtils.loginValid(new UserUtils.LoginValidListener() {
            @Override
            public void checker(boolean isLogin) {
                if (isLogin) {
                    addGoods(goodsBean.getGoods_id(), goodsBean.getBuyNum() + "", goodsBean.getIs_tejia() + "");
                }
            }
        }, LoginModuleActivity.class);
    }

    @OnItemClick(R.id.lvContent)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes into the base class's data list, whose entries are cast to GoodsBean.
        Starter.toGoodsInfoActivity(this, ((GoodsBean) getDataList().get(position)).getGoods_id());
    }

    public void addGoods(String goods_id, String buyNum, final String is_tejia) {
        // showLoading here is paired with dismissLoading in both addSuccess and addFailed, for
        // server errors and transport failures alike.
        showLoading();
        ApiService.addToShopcart("0", UserUtils.getUser(this).getUser_id(), goods_id, buyNum, is_tejia, new Callback<HttpResult<List<GoodsBean>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<GoodsBean>>> call, Response<HttpResult<List<GoodsBean>>> response) {
                if (response.body().getCode() == 1000) {
                    addSuccess();
                } else {
                    addFailed(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<GoodsBean>>> call, Throwable t) {
                addFailed("网络异常");
            }
        });
    }

    /**
     * Forwards every argument to getGoodsList in order and adds an empty final argument. It
     * answers the listener the same way getSaleGoods does.
     */
    public void getGoods(int page, String gangchang_id, String pingMingId, String caiZhiId, String guiGeId, String changDuId, String storeId, String longitude, String latitude, String orderType, String sortType, final LoadDataListener loadDataListener) {
        ApiService.getGoodsList(page, gangchang_id, pingMingId, caiZhiId, guiGeId, changDuId, storeId, longitude, latitude, orderType, sortType, "", new Callback<HttpResult<GoodsListBean>>() {
            @Override
            public void onResponse(Call<HttpResult<GoodsListBean>> call, Response<HttpResult<GoodsListBean>> response) {
                HttpResult<GoodsListBean> result = response.body();
                if (result.getCode() == 1000 && result.getData() != null) {
                    loadDataListener.fillData(result.getData().getList());
                } else {
                    loadDataListener.loadError(result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<GoodsListBean>> call, Throwable t) {
                loadDataListener.loadError("网络异常");
            }
        });
    }

    public void addSuccess() {
        dismissLoading();
        // Re-fetches the cart count so the badge includes the new item.
        getNum();
        Toast.makeText(this, "添加成功！", Toast.LENGTH_SHORT).show();
    }

    public void addFailed(String why) {
        dismissLoading();
        Toast.makeText(this, why, Toast.LENGTH_SHORT).show();
    }

    @OnCheckedChanged(R.id.cbPrice)
    public void onCheckChanged(CompoundButton view, boolean isChecked) {

        // Checked means ascending, with the up icon and primary colour. Unchecked means
        // descending, with the down icon and the normal text colour.
        if (isChecked) {
            cbPrice.setTextColor(getResources().getColor(R.color.colorPrimary));
            cbPrice.setCompoundDrawables(null, null, (cbPrice.isChecked()) ? getDrawableUp() : getDrawableDown(), null);
        } else {
            cbPrice.setTextColor(getResources().getColor(R.color.common_content_text_color));
            cbPrice.setCompoundDrawables(null, null, getDrawableDown(), null);
        }

        // For example, checking the box sets "asc" and unchecking it sets "desc". Either toggle
        // then reloads through this class's refresh.
        sortType = cbPrice.isChecked() ? "asc" : "desc";

        refresh();

    }

    /**
     * Created on first use by their getters and then reused.
     */
    private Drawable drawableDown;
    private Drawable drawableUp;

    @OnClick({R.id.rlShopCart, R.id.ivScrollTop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlShopCart:
                // Posts the integer 2 under MAIN_CHOOSE_TAB for its subscribers, then closes this
                // screen.
                EventBus.getDefault().post(2, "MAIN_CHOOSE_TAB");
                finish();
                break;
            case R.id.ivScrollTop:
                // Jumps to the top only when there are rows.
                if (getDataList().size() > 0) {
                    lvContent.setSelection(0);
                }
                break;
        }
    }

    @NonNull
    private Drawable getDrawableDown() {
        if (drawableDown == null) {
            drawableDown = getResources().getDrawable(R.drawable.os_icon_orderby_type_disabled);
            // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set once
            // here.
            drawableDown.setBounds(0, 0, drawableDown.getIntrinsicWidth(), drawableDown.getIntrinsicHeight());
        }
        return drawableDown;
    }

    @NonNull
    private Drawable getDrawableUp() {
        if (drawableUp == null) {
            drawableUp = getResources().getDrawable(R.drawable.os_icon_orderby_type_checked);
            drawableUp.setBounds(0, 0, drawableUp.getIntrinsicWidth(), drawableUp.getIntrinsicHeight());
        }
        return drawableUp;
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops the event deliveries that onCreate started.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Needs a logged-in user, so it is only called after a login check. A non-1000 code, or one
     * without data, shows 0, and a transport failure leaves the badge as it was.
     */
    private void getNum() {
        ApiService.getShopcart("0", UserUtils.getUser(this).getUser_id(), "0", new Callback<HttpResult<ShopcartListBean>>() {
            @Override
            public void onResponse(Call<HttpResult<ShopcartListBean>> call, Response<HttpResult<ShopcartListBean>> response) {
                ShopcartListBean shopcartListBean = response.body().getData();
                if (response.body().getCode() == 1000 && shopcartListBean != null) {
                    // The badge shows the count from the response's base section.
                    tvShopCartNum.setText(shopcartListBean.getBase().getCart_num() + "");
                } else {
                    tvShopCartNum.setText("0");
                }
            }

            @Override
            public void onFailure(Call<HttpResult<ShopcartListBean>> call, Throwable t) {

            }
        });
    }

    public GoodsFilterWidgetDialog getGoodsFilterDialog() {
        // One dialog instance is created on first use and reused for every later filter tap.
        if (goodsFilterWidgetDialog == null) {
            goodsFilterWidgetDialog = new GoodsFilterWidgetDialog(this);
        }
        return goodsFilterWidgetDialog;
    }

}
