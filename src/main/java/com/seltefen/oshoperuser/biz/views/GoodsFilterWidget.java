/*
 * Builds a filter panel for a goods list: rows for steel works, material, goods name, guiGe,
 * length and warehouse, each opening a picker dialog, plus a live count of matching goods. Each
 * choice comes back over the default EventBus and is stored as an id string, empty meaning no
 * limit, together with its label. Each choice then triggers getData, which re-queries both the
 * option lists and the matching count. Submit posts all six ids under the caller's eventTag, and
 * reset clears them. Constructors may fix one id and hide its row, and the widget stays registered
 * on the bus until unRegisterEventBus is called.
 */
package com.seltefen.oshoperuser.biz.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.beans.FilterBean;
import com.seltefen.oshoperuser.beans.GoodsListBean;
import com.seltefen.oshoperuser.beans.GoodsSearchConditionsBean;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.SearchConditionsBean;
import com.seltefen.oshoperuser.beans.StoreListBean;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：steelworks:钢厂 material:材质 guige:规格 warehouse:仓库 length:长度
 */

public class GoodsFilterWidget extends LinearLayout {

    /**
     * Modes for the int constructor: only WAREHOUSE_MODE changes the layout, by fixing the
     * warehouse id and hiding its row, while NORMAL_MODE and STEELWORKS_MODE leave every row
     * visible.
     */
    public static final int NORMAL_MODE = 1;
    public static final int STEELWORKS_MODE = 2;
    public static final int WAREHOUSE_MODE = 3;

    /**
     * Bound by ButterKnife in init, so these stay null until bind has run and nothing may touch
     * them earlier.
     */
    @BindView(R.id.tvTotalGoodsCount)
    TextView tvTotalGoodsCount;
    @BindView(R.id.tvSteelWorksName)
    TextView tvSteelWorksName;
    @BindView(R.id.tvMaterialName)
    TextView tvMaterialName;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvGuiGeName)
    TextView tvGuiGeName;
    @BindView(R.id.tvLength)
    TextView tvLength;
    @BindView(R.id.tvWarehouseName)
    TextView tvWarehouseName;

    /**
     * Rows that the withOut methods hide; reset reads their visibility to decide which ids it may
     * clear.
     */
    @BindView(R.id.llSteelWorks)
    LinearLayout llSteelWorks;
    @BindView(R.id.llMaterial)
    LinearLayout llMaterial;
    @BindView(R.id.llWarehouse)
    LinearLayout llWarehouse;

    /**
     * Last picker dialog opened from onClick; both subscribers act only while it is showing, and
     * they dismiss it after applying a choice.
     */
    private Dialog dialog;
    /**
     * Selected ids, each empty when no limit is chosen; they feed every query and the submitted
     * conditions.
     */
    private String mSteelWorksId = "";
    private String goodsNameId = "";
    private String materialId = "";
    private String guiGeId = "";
    private String warehouseId = "";
    private String goodsLengthId = "";
    /**
     * Tag under which submit posts the conditions, so only subscribers listening on that tag
     * receive them.
     */
    private String eventTag;
    /**
     * Switches the count query to getSaleGoods and makes searchConditions send "1" instead of "0".
     */
    private boolean isTejia = false;

    /**
     * Builds the panel in one of the three int modes; id is read only by WAREHOUSE_MODE.
     */
    public GoodsFilterWidget(Context context, int mode, String id, String eventTag) {
        super(context);
        this.eventTag = eventTag;
        init(mode, id);
    }

    /**
     * 特价商品显示
     *
     * @param context
     * @param isTeJiaMode
     */
    public GoodsFilterWidget(Context context, boolean isTeJiaMode, String eventTag) {
        super(context);
        this.eventTag = eventTag;
        // isTejia must be set before init, because init ends in getData, which reads it to pick
        // the queries.
        this.isTejia = isTeJiaMode;
        init();
    }

    /**
     * When isSteelWorksMode is true, steelWorksId becomes the fixed steel works id and that row is
     * hidden; when false, the same id is stored as the material id and the material row is hidden
     * instead.
     */
    public GoodsFilterWidget(Context context, boolean isSteelWorksMode, String steelWorksId, String eventTag) {
        super(context);
        this.eventTag = eventTag;
        init(isSteelWorksMode, steelWorksId);
    }

    /**
     * 特价商品使用
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.os_widget_filter_layout, this);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        getData();
    }

    private void init(boolean isSteelWorksMode, String steelWorksId) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.os_widget_filter_layout, this);
        // Views must be bound before the withOut calls below, which set the visibility of the
        // bound rows.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        if (isSteelWorksMode) {
            withOutSteelWorks(steelWorksId);
        } else {
            withOutMaterial(steelWorksId);
        }
        // Runs after the fixed id is stored, so the first queries are already narrowed by it.
        getData();
    }

    private void init(int mode, String id) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.os_widget_filter_layout, this);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        switch (mode) {
            case NORMAL_MODE:
                break;
            case STEELWORKS_MODE:

                break;
            case WAREHOUSE_MODE:
                withOutWarehouse(id);
                break;
        }
        getData();
    }

    /**
     * Fires two asynchronous requests without waiting: the option lists refresh through fillData
     * and the count label through getGoodsNum, each when its own response arrives, in either
     * order.
     */
    private void getData() {
        searchConditions();
        getGoodsNum();
    }


    /**
     * 搜索商品
     */
    private void getGoodsNum() {
        if (isTejia) {
            getSaleGoods();
        } else {
            getGoodsTotalCount();
        }
    }


    /**
     * Each row tap opens a picker fed with the option list last loaded by fillData and keeps that
     * picker in dialog, where the subscribers below look for it.
     */
    @OnClick({R.id.btnSubmit, R.id.rlSteelWorks, R.id.rlMaterial, R.id.rlGoodsName, R.id.rlGuiGe, R.id.rlLength, R.id.rlWarehouse,
            R.id.btnReset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:  //提交
                // The arguments run steel works, goods name, material, guiGe, warehouse, length,
                // an order that differs from the one searchConditions uses; keep each call's own
                // order when adding a field.
                GoodsSearchConditionsBean conditionsBean = new GoodsSearchConditionsBean(
                        mSteelWorksId,
                        goodsNameId,
                        materialId,
                        guiGeId,
                        warehouseId,
                        goodsLengthId);
                EventBus.getDefault().post(conditionsBean, eventTag);
                break;
            case R.id.btnReset: //重置
                // Ids behind a hidden row were fixed by a withOut method and survive reset; in
                // WAREHOUSE_MODE, for example, warehouseId keeps the constructor's id while the
                // other five ids return to empty.
                if (llSteelWorks.isShown()) {
                    mSteelWorksId = "";
                }
                if (llMaterial.isShown()) {
                    materialId = "";
                }
                if (llWarehouse.isShown()) {
                    warehouseId = "";
                }
                goodsNameId = "";
                guiGeId = "";
                goodsLengthId = "";
                // All six labels go back to the 不限 text, including the labels of hidden rows.
                tvGoodsName.setText("不限");
                tvMaterialName.setText("不限");
                tvGuiGeName.setText("不限");
                tvLength.setText("不限");
                tvWarehouseName.setText("不限");
                tvSteelWorksName.setText("不限");
                getData();
                break;
            case R.id.rlGoodsName:    //品名
                dialog = GoodsNameWidgetDialog.show(getContext(), goodsNameList);
                break;
            case R.id.rlMaterial:     //材质
                dialog = GoodsMaterialListWidgetDialog.show(getContext(), materialList);
                break;
            case R.id.rlGuiGe:    //规格
                dialog = GoodsGuiGeListWidgetDialog.show(getContext(), guiGeList);
                break;
            case R.id.rlLength:     //长度
                dialog = GoodsLengthListWidgetDialog.show(getContext(), lengthList);
                break;
            case R.id.rlWarehouse:  //仓库
                dialog = GoodsWarehouseListWidgetDialog.show(getContext(), warehouseList);
                break;
            case R.id.rlSteelWorks:
                dialog = SteelWorksListDialog.show(getContext(), steelWorksList);
                break;
        }
    }

    /**
     * The default bus delivers this tag to every registered widget; only the one whose picker is
     * showing takes the choice.
     */
    @Subscriber(tag = "FILTER_STEEL_WORKS_CHOOSE")
    public void steelWorks(StoreListBean.StoreBean steelWork) {
        if (dialog == null || !dialog.isShowing()) return;
        // Steel works choices arrive as a StoreBean on their own tag, not as a FilterBean.
        mSteelWorksId = steelWork.getGangchang_id();
        tvSteelWorksName.setText(steelWork.getGangchang_name());
        // Requeries with the new id, then closes the picker.
        getData();
        dialog.dismiss();
    }


    /**
     * Option lists replaced by fillData; they start empty, so a picker opened before the first
     * searchConditions response has no server options to show.
     */
    private List<StoreListBean.StoreBean> steelWorksList = new ArrayList<>();
    private List<SearchConditionsBean.CaizhiIdBean> materialList = new ArrayList<>();
    private List<SearchConditionsBean.GuigeIdBean> guiGeList = new ArrayList<>();
    private List<SearchConditionsBean.ChangduIdBean> lengthList = new ArrayList<>();
    private List<SearchConditionsBean.PinmingIdBean> goodsNameList = new ArrayList<>();
    private List<SearchConditionsBean.StoreIdBean> warehouseList = new ArrayList<>();

    /**
     * 条件变化事件处理
     *
     * @param bean
     */
    @Subscriber(tag = "FILTER_CONDITION_CHOOSE")
    public void conditionChoose(FilterBean bean) {
        if (dialog == null || !dialog.isShowing()) return;
        // filterType selects the field: 0 goods name, 1 material, 2 guiGe, 3 length, 4 warehouse,
        // matching the type each list widget stamps on its FilterBean, such as 2 for the guiGe
        // list. Any other value changes no field but still requeries and closes the picker.
        switch (bean.getFilterType()) {
            case 0:
                // In the guiGe and length lists the leading 不限 entry carries an empty id, so
                // picking it clears that field.
                goodsNameId = bean.getId();
                tvGoodsName.setText(bean.getName());
                break;
            case 1:
                materialId = bean.getId();
                tvMaterialName.setText(bean.getName());
                break;
            case 2:
                guiGeId = bean.getId();
                tvGuiGeName.setText(bean.getName());
                break;
            case 3:
                goodsLengthId = bean.getId();
                tvLength.setText(bean.getName());
                break;
            case 4:
                warehouseId = bean.getId();
                tvWarehouseName.setText(bean.getName());
                break;
        }
        getData();
        dialog.dismiss();
    }


    /**
     * The widget registers itself during construction and is taken off the bus only by this
     * method, so whoever removes the widget must call it.
     */
    public void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }


    /**
     * Current ids, each empty when its field has no limit.
     */
    public String getmSteelWorksId() {
        return mSteelWorksId;
    }

    public String getGoodsNameId() {
        return goodsNameId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getGuiGeId() {
        return guiGeId;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public String getGoodsLengthId() {
        return goodsLengthId;
    }

    /**
     * Stores a fixed id and hides its row so reset keeps it; it does not requery, so a call after
     * construction only takes effect at the next getData.
     */
    public void withOutSteelWorks(String steelWorksId) {
        mSteelWorksId = steelWorksId;
        llSteelWorks.setVisibility(GONE);
    }

    public void withOutMaterial(String materialId) {
        this.materialId = materialId;
        llMaterial.setVisibility(GONE);
    }

    public void withOutWarehouse(String warehouseId) {
        this.warehouseId = warehouseId;
        llWarehouse.setVisibility(GONE);
    }

    private void searchConditions() {
        // Sends all six ids in steel works, goods name, material, guiGe, length, warehouse order,
        // plus "1" in tejia mode or "0" otherwise.
        ApiService.searchConditions(mSteelWorksId, goodsNameId, materialId, guiGeId, goodsLengthId, warehouseId, isTejia ? "1" : "0", new Callback<HttpResult<SearchConditionsBean>>() {
            @Override
            public void onResponse(Call<HttpResult<SearchConditionsBean>> call, Response<HttpResult<SearchConditionsBean>> response) {
                // Lists are replaced only when the response code is 1000; any other code leaves
                // the previous options in place.
                if (response.body().getCode() == 1000) {
                    fillData(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<SearchConditionsBean>> call, Throwable t) {
                // A transport failure shows a short toast and keeps the old lists.
                Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    public void getGoodsTotalCount() {
        // Asks for page 1, with the five trailing filters left as empty strings, and reads only
        // total_count; a total_count of 12, for example, sets the label to 共12件商品符合条件.
        ApiService.getGoodsList(1, mSteelWorksId, goodsNameId, materialId, guiGeId,
                goodsLengthId, warehouseId, "", "", "", "", "", new Callback<HttpResult<GoodsListBean>>() {
                    @Override
                    public void onResponse(Call<HttpResult<GoodsListBean>> call, Response<HttpResult<GoodsListBean>> response) {
                        HttpResult<GoodsListBean> result = response.body();
                        if (result.getCode() == 1000) {
                            if (result.getData() != null) {
                                tvTotalGoodsCount.setText("共" + result.getData().getTotal_count() + "件商品符合条件");
                            }
                        }

                    }

                    // Failure leaves the previous count text unchanged.
                    @Override
                    public void onFailure(Call<HttpResult<GoodsListBean>> call, Throwable t) {

                    }
                });
    }

    private void getSaleGoods() {
        // Works like getGoodsTotalCount but queries the sale goods list, with "asc" as the last
        // argument in place of the empty strings.
        ApiService.getSaleGoodsList(1, mSteelWorksId, goodsNameId, materialId, guiGeId,
                goodsLengthId, warehouseId, "asc", new Callback<HttpResult<GoodsListBean>>() {
                    @Override
                    public void onResponse(Call<HttpResult<GoodsListBean>> call, Response<HttpResult<GoodsListBean>> response) {
                        HttpResult<GoodsListBean> result = response.body();
                        if (result.getCode() == 1000) {
                            if (result.getData() != null) {
                                tvTotalGoodsCount.setText("共" + result.getData().getTotal_count() + "件商品符合条件");
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<HttpResult<GoodsListBean>> call, Throwable t) {

                    }
                });
    }

    /**
     * Each list is swapped for the response's list only when that field is non-null, so a field
     * left out of the response keeps its earlier options; the reference returned by the bean is
     * stored directly.
     */
    private void fillData(SearchConditionsBean list) {
        if (list.getGangchang_id() != null)
            steelWorksList = list.getGangchang_id();
        if (list.getCaizhi_id() != null)
            materialList = list.getCaizhi_id();
        if (list.getChangdu_id() != null)
            lengthList = list.getChangdu_id();
        if (list.getGuige_id() != null)
            guiGeList = list.getGuige_id();
        if (list.getPinming_id() != null)
            goodsNameList = list.getPinming_id();
        if (list.getStore_id() != null)
            warehouseList = list.getStore_id();
    }
}
