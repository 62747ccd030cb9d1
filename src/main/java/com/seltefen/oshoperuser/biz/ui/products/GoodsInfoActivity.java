/*
 * Shows the detail screen for one goods item, loads it from the server and lets the user add it to
 * the cart, buy it at once, navigate to it, or phone its warehouse. init fills the views from a
 * parcelled bean passed in the intent, if there is one, and then always fetches the detail by id.
 * Only a successful fetch stores the result in the goodsBean field, which the cart buttons and the
 * navigation dialog read. The cart and buy buttons share one request path and differ only by the
 * buyType field, which addSuccess checks after the server replies. The warehouse call goes through
 * a runtime CALL_PHONE request whose result returns through onRequestPermissionsResult to the
 * methods annotated with request code 100.
 */
package com.seltefen.oshoperuser.biz.ui.products;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltefen.base.ui.BaseActivity;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.fragment.TipDialogFragment;
import com.seltefen.oshoperuser.base.ui.LoginModuleActivity;
import com.seltefen.oshoperuser.base.utils.PackageUtils;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.GoodsBean;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.utils.UserUtils;

import java.net.URISyntaxException;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsInfoActivity extends BaseActivity {

    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.tvValidTime)
    TextView tvValidTime;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvMaterialName)
    TextView tvMaterialName;
    @BindView(R.id.tvGuiGeName)
    TextView tvGuiGeName;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.tvProductorName)
    TextView tvProductorName;
    @BindView(R.id.tvStock)
    TextView tvStock;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;
    @BindView(R.id.tvWarehouse)
    TextView tvWarehouse;
    @BindView(R.id.tvWarehouseAddress)
    TextView tvWarehouseAddress;
    @BindView(R.id.btnAddToShopCart)
    Button btnAddToShopCart;
    @BindView(R.id.btnBuyRightNow)
    Button btnBuyRightNow;
    @BindView(R.id.activity_goods_info)
    RelativeLayout activityGoodsInfo;
    /**
     * Holds the fetched detail and stays null until getGoodsDetail succeeds, so before then
     * addToShopCart reports failure and navigation shows the no-data toast.
     */
    private GoodsBean goodsBean;
    /**
     * Recomputed from the loaded bean each time the navigation dialog is confirmed.
     */
    private String coordinate = "0,0";
    /**
     * "0" adds to the cart and "1" buys at once; the click handler sets it before addToShopCart,
     * and both addGoods and addSuccess read it.
     */
    private String buyType="0";
    /**
     * Set by fillData, so it holds the number from whichever bean was filled last, or is empty
     * until then.
     */
    private String phoneNum="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_info);
        // Must run before init, which uses the bound header and text views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        sHeader.setTitle("详情");
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsInfoActivity.this.finish();
            }
        });
        sHeader.setRightMenu(-1, "专属客服", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Starter.startVipServiceActivity(GoodsInfoActivity.this);
            }
        });

        String goodsId = getIntent().getStringExtra("goodsId");

        // The local bean hides the field, so the field stays null here; the parcelled bean's id
        // replaces the goodsId extra and the views show its data until the fetch replaces them.
        GoodsBean goodsBean = getIntent().getParcelableExtra("goodsBean");
        if (goodsBean != null) {
            fillData(goodsBean);
            goodsId = goodsBean.getGoods_id();
        }
        getGoodsDetail(goodsId);
    }

    @OnClick({R.id.llAddress, R.id.llCalculator, R.id.llWarehouse, R.id.btnAddToShopCart, R.id.btnBuyRightNow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAddress:
                TipDialogFragment tipDialog = TipDialogFragment.newInstance("导航至商家？", "");
                tipDialog.addOnExitListener(new TipDialogFragment.OnTipDialogClickListener() {
                    @Override
                    public void submit() {
                        // Uses the field goodsBean, set once getGoodsDetail has succeeded;
                        // before that there is no coordinate.
                        coordinate = goodsBean == null ? "" : goodsBean.getLatitude() + "," + goodsBean.getLongitude();
                        if (TextUtils.isEmpty(coordinate)) {
                            Toast.makeText(GoodsInfoActivity.this, "暂无导航数据", Toast.LENGTH_SHORT).show();
                        } else {
                            // 验证跳转百度地图
                            if (PackageUtils.isAvilible(GoodsInfoActivity.this, "com.baidu.BaiduMap")) {
                                try {
                                    // Intent.getIntent parses the intent: URI form, which carries
                                    // the target scheme and package in the trailing
                                    // #Intent;...;end part; a malformed string is only logged, and
                                    // nothing opens.
                                    Intent intent = Intent.getIntent("intent://map/direction?" +
                                            "destination=latlng:" + coordinate + "|name:我的目的地" +        //终点
                                            "&mode=driving&" +          //导航路线方式
                                            "&src=thirdapp.navi.oshoper.oshoper#Intent;" +
                                            "scheme=bdapp;package=com.baidu.BaiduMap;end");
                                    startActivity(intent); //启动调用
                                } catch (URISyntaxException e) {
                                    Log.e("intent", e.getMessage());
                                }
                            } else {            // 没有安装百度地图
                                Toast.makeText(GoodsInfoActivity.this, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                                Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        }
                    }
                });
                tipDialog.show(getSupportFragmentManager(), TipDialogFragment.class.getSimpleName());
                break;
            case R.id.llCalculator:
                Starter.startCalculatorActivity(this);
                break;
            case R.id.llWarehouse:
                // The outcome comes back through onRequestPermissionsResult, where code 100 routes
                // to permissionSuccess or permissionFailed.
                PermissionGen.with(this).addRequestCode(100).permissions(Manifest.permission.CALL_PHONE).request();
                break;
            case R.id.btnAddToShopCart:
                // Set before addToShopCart because the request and the later addSuccess read this
                // field rather than taking a parameter.
                buyType="0";
                addToShopCart(goodsBean);
                break;
            case R.id.btnBuyRightNow:
                buyType="1";
                addToShopCart(goodsBean);
                break;
        }
    }

    public void getGoodsDetail(String goodsId) {
        // Every path of the callback ends in success or failed, and both hide this loading
        // indicator again.
        showLoading();
        ApiService.getGoodsDetail(goodsId, new Callback<HttpResult<List<GoodsBean>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<GoodsBean>>> call, Response<HttpResult<List<GoodsBean>>> response) {
                // Only code 1000 counts as success; the first element of the returned list is
                // taken as the item and stored in the field.
                if (response.body().getCode() == 1000) {
                    goodsBean = response.body().getData().get(0);
                    success(goodsBean);
                } else {
                    failed(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<GoodsBean>>> call, Throwable throwable) {
                // Transport errors, such as no connection or a body that can't be converted,
                // arrive here instead of in onResponse.
                failed("网络异常");
            }
        });
    }

    public void success(GoodsBean goodsBean) {
        dismissLoading();
        fillData(goodsBean);
    }

    /**
     * Called with the intent bean first and again with the fetched one, so the later data
     * overwrites the earlier text and phone number.
     */
    private void fillData(GoodsBean goodsBean) {
        this.phoneNum = goodsBean.getPhone_mob();
        tvValidTime.setText(goodsBean.getEffect_time());
        tvGoodsName.setText(goodsBean.getGoods_name());
        tvMaterialName.setText(goodsBean.getCaizhi_name());
        tvGuiGeName.setText(goodsBean.getGuige_name());
        tvSize.setText(goodsBean.getChangdu_name());
        tvProductorName.setText(goodsBean.getGangchang_name());
        // A stock of 12.5 is shown as "12.5吨".
        tvStock.setText(goodsBean.getStock() + "吨");
        String price;
        // When is_tejia is 1, the promotion price is shown and the regular price appears struck
        // through next to it: price "100" and price_promotion "80" show "¥80" and a struck "¥100".
        // Otherwise only the regular price shows and the old-price view is gone.
        if (goodsBean.getIs_tejia() == 1) {
            price = goodsBean.getPrice_promotion();
        } else {
            price = goodsBean.getPrice();
        }
        // The literal 面议 is shown as is, without the ¥ prefix.
        tvPrice.setText(price.equals("面议") ? price : ("¥" + price));
        tvOldPrice.setVisibility(goodsBean.getIs_tejia() == 1 ? View.VISIBLE : View.GONE);
        if (goodsBean.getIs_tejia() == 1) {
            tvOldPrice.setText(goodsBean.getPrice().equals("面议") ? goodsBean.getPrice() : ("¥" + goodsBean.getPrice()));
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        tvWarehouse.setText(goodsBean.getStore_name());
        tvWarehouseAddress.setText(goodsBean.getAddress());
    }

    public void failed(String msg) {
        dismissLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 添加商品至购物车
     *
     * @param goodsBean
     */
    public void addToShopCart(final GoodsBean goodsBean) {
        // Without a loaded detail (still loading, or it failed) there is nothing to add.
        if (goodsBean == null) {
            addFailed("添加失败！");
            return;
        }
        // The request is sent only when loginValid reports a logged-in user; the not-logged-in
        // case is left to UserUtils, which is given LoginModuleActivity.
        UserUtils.loginValid(new UserUtils.LoginValidListener() {
            @Override
            public void checker(boolean isLogin) {
                if (isLogin) {
                    // Quantity and promotion flag go to the server as strings; buyNum 3 and
                    // is_tejia 1 become "3" and "1".
                    addGoods(goodsBean.getGoods_id(),goodsBean.getBuyNum()+"",goodsBean.getIs_tejia()+"");
                }
            }
        }, LoginModuleActivity.class);
    }

    public void addGoods(String goodsId, String num,String isPromotion) {
        showLoading();
        // The user id is read from the stored user when the request is sent, and buyType is read
        // at that moment too.
        ApiService.addToShopcart(buyType,UserUtils.getUser(this).getUser_id(), goodsId,num, isPromotion, new Callback<HttpResult<List<GoodsBean>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<GoodsBean>>> call, Response<HttpResult<List<GoodsBean>>> response) {
                if (response.body().getCode() == 1000) {
                    // 刷新购物车界面
                    EventBus.getDefault().post(true,"SHOPCART_REFRESH");
                    addSuccess();
                } else {
                    addFailed(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<GoodsBean>>> call, Throwable throwable) {
                addFailed("添加失败！");
            }
        });
    }

    public void addSuccess() {
        dismissLoading();
        Toast.makeText(this, "添加成功！", Toast.LENGTH_SHORT).show();
        // A direct purchase moves on to settlement and closes this screen; a plain add stays here.
        if(buyType.equals("1")){
            Starter.startSettlementActivity(this,buyType);
            this.finish();
        }
    }

    public void addFailed(String msg) {
        dismissLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @PermissionSuccess(requestCode = 100)
    public void permissionSuccess() {
        // Asks for confirmation before dialing; phoneNum is read only when the user confirms, so
        // it uses whatever fillData stored last.
        TipDialogFragment tipDialog = TipDialogFragment.newInstance("确定联系仓库？", "");
        tipDialog.addOnExitListener(new TipDialogFragment.OnTipDialogClickListener() {
            @Override
            public void submit() {
                call(phoneNum);
            }
        });
        tipDialog.show(getSupportFragmentManager(), TipDialogFragment.class.getSimpleName());

    }

    @PermissionFail(requestCode = 100)
    public void permissionFailed() {
        Toast.makeText(this, "请开放通话权限", Toast.LENGTH_SHORT).show();
    }

    /**
     * 拨打电话
     */
    @SuppressLint("MissingPermission")
    private void call(String phoneNum) {
        if (!TextUtils.isEmpty(phoneNum)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
            startActivity(intent);
        } else {
            Toast.makeText(this, "号码为空！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the platform result so PermissionGen can call the method annotated with the
        // matching request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
