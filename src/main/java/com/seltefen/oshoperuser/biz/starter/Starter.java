/*
 * Static launchers for the app's screens. Each method builds an explicit Intent for one screen
 * class, copies its arguments into named extras and starts that screen at once on the given
 * Context. No state is kept between calls, and no method waits for or returns a result. The extra
 * keys written here form the contract with each target screen, which reads them back by the same
 * string, so a key renamed on only one side leaves the other reading nothing.
 */
package com.seltefen.oshoperuser.biz.starter;

import android.content.Context;
import android.content.Intent;

import com.seltefen.oshoperuser.base.ui.LoginModuleActivity;
import com.seltefen.oshoperuser.beans.AddressBean;
import com.seltefen.oshoperuser.beans.OrderInfoBean;
import com.seltefen.oshoperuser.beans.OrderListBean;
import com.seltefen.oshoperuser.beans.User;
import com.seltefen.oshoperuser.biz.ui.ContainerActivity;
import com.seltefen.oshoperuser.biz.ui.PreviewActivity;
import com.seltefen.oshoperuser.biz.ui.more.AboutUsActivity;
import com.seltefen.oshoperuser.biz.ui.more.CalculatorActivity;
import com.seltefen.oshoperuser.biz.ui.more.HtmlWebViewActivity;
import com.seltefen.oshoperuser.biz.ui.more.MessageListActivity;
import com.seltefen.oshoperuser.biz.ui.more.ShareActivity;
import com.seltefen.oshoperuser.biz.ui.order.CreateOrderSuccessActivity;
import com.seltefen.oshoperuser.biz.ui.order.MyOrderListActivity;
import com.seltefen.oshoperuser.biz.ui.order.OrderDetailActivity;
import com.seltefen.oshoperuser.biz.ui.order.SettlementActivity;
import com.seltefen.oshoperuser.biz.ui.productor.ProductorInfoActivity;
import com.seltefen.oshoperuser.biz.ui.productor.ProductorListActivity;
import com.seltefen.oshoperuser.biz.ui.products.CustomerNeedsActivity;
import com.seltefen.oshoperuser.biz.ui.products.GoodsInfoActivity;
import com.seltefen.oshoperuser.biz.ui.products.GoodsSaleListActivity;
import com.seltefen.oshoperuser.biz.ui.products.GoodsSearchActivity;
import com.seltefen.oshoperuser.biz.ui.products.IndustryNewsListActivity;
import com.seltefen.oshoperuser.biz.ui.products.MaterialListActivity;
import com.seltefen.oshoperuser.biz.ui.products.PostNeedsActivity;
import com.seltefen.oshoperuser.biz.ui.products.PostNeedsSuccessActivity;
import com.seltefen.oshoperuser.biz.ui.user.AddressEditActivity;
import com.seltefen.oshoperuser.biz.ui.user.CompanyAddressEditActivity;
import com.seltefen.oshoperuser.biz.ui.user.EvaluateActivity;
import com.seltefen.oshoperuser.biz.ui.user.EvaluateListActivity;
import com.seltefen.oshoperuser.biz.ui.user.FeedBackActivity;
import com.seltefen.oshoperuser.biz.ui.user.MineNeedsActivity;
import com.seltefen.oshoperuser.biz.ui.user.ModifyContentActivity;
import com.seltefen.oshoperuser.biz.ui.user.ModifyPwdActivity;
import com.seltefen.oshoperuser.biz.ui.user.ShippingAddressActivity;
import com.seltefen.oshoperuser.biz.ui.user.UserDocumentsActivity;
import com.seltefen.oshoperuser.biz.ui.user.UserInfoActivity;
import com.seltefen.oshoperuser.biz.ui.user.UserSellActivity;
import com.seltefen.oshoperuser.biz.ui.user.VipServiceActivity;

import java.util.ArrayList;

/**
 * None of the launchers adds FLAG_ACTIVITY_NEW_TASK, so each one expects a Context that can start
 * an activity directly, normally an Activity. All methods are static and the class holds no
 * fields.
 */
public class Starter {

    public static void toLoginModule(Context context){
        Intent intent = new Intent(context, LoginModuleActivity.class);
        context.startActivity(intent);
    }

    public static void toProductorListActivity(Context context) {
        Intent starter = new Intent(context,ProductorListActivity.class);
        context.startActivity(starter);
    }

    /**
     * The producer id goes under the key "id". A null id is still put, so the target sees the key
     * present with a null value.
     */
    public static void toProductorInfoActivity(Context context,String id) {
        Intent starter = new Intent(context,ProductorInfoActivity.class);
        starter.putExtra("id",id);
        context.startActivity(starter);
    }

    public static void toMaterialListActivity(Context context) {
        Intent starter = new Intent(context,MaterialListActivity.class);
        context.startActivity(starter);
    }

    public static void startSearchActivity(Context context) {
        Intent starter = new Intent(context,GoodsSearchActivity.class);
        context.startActivity(starter);
    }

    public static void startPostNeedsActivity(Context context) {
        Intent starter = new Intent(context,PostNeedsActivity.class);
        context.startActivity(starter);
    }

    /**
     * title and menuId are passed through unchanged as two separate string extras, and the list
     * screen gets no other parameters.
     */
    public static void startIndustryNewsListActivity(Context context,String title,String menuId) {
        Intent starter = new Intent(context,IndustryNewsListActivity.class);
        starter.putExtra("title",title);
        starter.putExtra("menuId",menuId);
        context.startActivity(starter);
    }

    public static void startVipServiceActivity(Context context) {
        Intent starter = new Intent(context,VipServiceActivity.class);
        context.startActivity(starter);
    }

    public static void startCustomerNeedsActivity(Context context) {
        Intent starter = new Intent(context,CustomerNeedsActivity.class);
        context.startActivity(starter);
    }

    /**
     * Delegates with payStatus set to "", so the order list always receives a payStatus extra. For
     * example, startMyOrderListActivity(ctx, "1") sends status "1" and payStatus "".
     */
    public static void startMyOrderListActivity(Context context,String status) {
        startMyOrderListActivity(context,status,"");
    }

    public static void startMyOrderListActivity(Context context,String status,String payStatus) {
        Intent starter = new Intent(context,MyOrderListActivity.class);
        starter.putExtra("status",status);
        starter.putExtra("payStatus",payStatus);
        context.startActivity(starter);
    }

    /**
     * The goods id is forwarded under "goodsId", the only extra this screen receives.
     */
    public static void toGoodsInfoActivity(Context context,String goodsId) {
        Intent starter = new Intent(context,GoodsInfoActivity.class);
        starter.putExtra("goodsId",goodsId);
        context.startActivity(starter);
    }

    public static void startUserInfoActivity(Context context) {
        Intent starter = new Intent(context,UserInfoActivity.class);
        context.startActivity(starter);
    }

    /**
     * Both strings are forwarded as given, under "title" and "content".
     */
    public static void startModifyContentActivity(Context context,String title,String content) {
        Intent starter = new Intent(context,ModifyContentActivity.class);
        starter.putExtra("title",title);
        starter.putExtra("content",content);
        context.startActivity(starter);
    }

    /**
     * chooseMode is stored as a boolean extra, so the target reads it with getBooleanExtra. It is
     * always present, including when it is false.
     */
    public static void startShippingAddressActivity(Context context,boolean chooseMode) {
        Intent starter = new Intent(context,ShippingAddressActivity.class);
        starter.putExtra("chooseMode",chooseMode);
        context.startActivity(starter);
    }

    /**
     * An AddressBean can be put as an extra only if it is Serializable or Parcelable, since Intent
     * has no other putExtra overload for an object.
     */
    public static void startAddressEditActivity(Context context, AddressBean addressBean) {
        Intent starter = new Intent(context,AddressEditActivity.class);
        starter.putExtra("addressBean",addressBean);
        context.startActivity(starter);
    }

    public static void startModifyPwdActivity(Context context) {
        Intent starter = new Intent(context,ModifyPwdActivity.class);
        context.startActivity(starter);
    }

    public static void startFeedBackActivity(Context context) {
        Intent starter = new Intent(context,FeedBackActivity.class);
        context.startActivity(starter);
    }

    public static void startCalculatorActivity(Context context) {
        Intent starter = new Intent(context,CalculatorActivity.class);
        context.startActivity(starter);
    }

    public static void startShareActivity(Context context) {
        Intent starter = new Intent(context,ShareActivity.class);
        context.startActivity(starter);
    }

    /**
     * The User object goes under "user", which needs the same Serializable or Parcelable support
     * as the address bean above.
     */
    public static void startCompanyAddressEditActivity(Context context, User user) {
        Intent starter = new Intent(context,CompanyAddressEditActivity.class);
        starter.putExtra("user",user);
        context.startActivity(starter);
    }

    /**
     * The freshly created order's OrderInfoBean is handed over under "orderInfoBean".
     */
    public static void startCreateOrderSuccessActivity(Context context, OrderInfoBean orderInfoBean) {
        Intent starter = new Intent(context,CreateOrderSuccessActivity.class);
        starter.putExtra("orderInfoBean",orderInfoBean);
        context.startActivity(starter);
    }

    /**
     * The single title is written under both "title" and "cateName", so the web screen sees the
     * same text for both. The "content" and "img" extras are not set by this form.
     */
    public static void startHtmlWebViewActivity(Context context, String title, String url) {
        Intent starter = new Intent(context, HtmlWebViewActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("cateName", title);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    /**
     * Unlike the three-argument form, cateName is taken separately here, and the image URL is
     * stored under the shorter key "img".
     */
    public static void startHtmlWebViewActivity(Context context, String title,String cateName,String url,String content,String imgUrl) {
        Intent starter = new Intent(context, HtmlWebViewActivity.class);
        starter.putExtra("cateName", cateName);
        starter.putExtra("title", title);
        starter.putExtra("url", url);
        starter.putExtra("content", content);
        starter.putExtra("img", imgUrl);
        context.startActivity(starter);
    }

    /**
     * buyType is forwarded under "buyType" and is the only extra the settlement screen receives.
     */
    public static void startSettlementActivity(Context context, String buyType) {
        Intent starter = new Intent(context,SettlementActivity.class);
        starter.putExtra("buyType",buyType);
        context.startActivity(starter);
    }

    public static void startPostNeedsSuccessActivity(Context context,String keyWords) {
        Intent starter = new Intent(context,PostNeedsSuccessActivity.class);
        starter.putExtra("keyWords",keyWords);
        context.startActivity(starter);
    }

    public static void startAboutUsActivity(Context context) {
        Intent starter = new Intent(context,AboutUsActivity.class);
        context.startActivity(starter);
    }

    public static void startMineNeedsActivity(Context context) {
        Intent starter = new Intent(context,MineNeedsActivity.class);
        context.startActivity(starter);
    }

    /**
     * mode is an int extra and must be read back with getIntExtra. title and condition are
     * strings.
     */
    public static void startGoodsSaleListActivity(Context context,String title,int mode,String condition) {
        Intent starter = new Intent(context,GoodsSaleListActivity.class);
        starter.putExtra("title",title);
        starter.putExtra("mode",mode);
        starter.putExtra("condition",condition);
        context.startActivity(starter);
    }

    public static void startMessageListActivity(Context context) {
        Intent starter = new Intent(context,MessageListActivity.class);
        context.startActivity(starter);
    }

    public static void startEvaluateListActivity(Context context) {
        Intent starter = new Intent(context,EvaluateListActivity.class);
        context.startActivity(starter);
    }

    /**
     * The evaluation screen and the order detail screen both receive an OrderListBean.OrderBean
     * under the same key, "orderBean".
     */
    public static void startEvaluateActivity(Context context, OrderListBean.OrderBean orderBean) {
        Intent starter = new Intent(context,EvaluateActivity.class);
        starter.putExtra("orderBean",orderBean);
        context.startActivity(starter);
    }

    /**
     * position selects which entry of the list to show first, and the list holds image path
     * strings.
     */
    public static void startPreviewActivity(Context context,int position, ArrayList<String> imagePathList) {
        Intent starter = new Intent(context,PreviewActivity.class);
        starter.putExtra("position",position);
        starter.putStringArrayListExtra("pathList",imagePathList);
        context.startActivity(starter);
    }
    /**
     * This uses the same screen and the same keys as startPreviewActivity, but "pathList" holds an
     * Integer list. The preview screen must therefore read it with the getter matching the type
     * each caller sent.
     */
    public static void startPreviewActivityResource(Context context,int position, ArrayList<Integer> imageResList) {
        Intent starter = new Intent(context,PreviewActivity.class);
        starter.putExtra("position",position);
        starter.putIntegerArrayListExtra("pathList",imageResList);
        context.startActivity(starter);
    }

    public static void startOrderDetailActivity(Context context,OrderListBean.OrderBean orderBean) {
        Intent starter = new Intent(context,OrderDetailActivity.class);
        starter.putExtra("orderBean",orderBean);
        context.startActivity(starter);
    }

    /**
     * Opens ContainerActivity with no extras.
     */
    public static void startContainerActivity(Context context) {
        Intent intent = new Intent(context, ContainerActivity.class);
        context.startActivity(intent);
    }

    /**
     * canModify is computed here instead of passing if_approve on. It is true only when if_approve
     * is exactly "0" or "3": "3" gives true, while "1" or null gives false. equals is called on
     * the literal, so a null argument never throws.
     */
    public static void startUserDocumentsActivity(Context context,String if_approve,String san_zheng_img ,String invoice_img) {
        Intent starter = new Intent(context,UserDocumentsActivity.class);
        starter.putExtra("canModify","0".equals(if_approve)||"3".equals(if_approve));
        starter.putExtra("san_zheng_img",san_zheng_img);
        starter.putExtra("invoice_img",invoice_img);
        context.startActivity(starter);
    }

    /**
     * sell is stored under "sellType", a key that differs from the parameter name.
     */
    public static void startSellTypeActivity(Context context,String sell) {
        Intent starter = new Intent(context,UserSellActivity.class);
        starter.putExtra("sellType",sell);
        context.startActivity(starter);
    }
}
