/*
 * Declares the app's Retrofit service, mapping each method to one server endpoint; most of them
 * are relative `index.php` URLs whose `app` and `act` query parameters pick the server action.
 * Form-encoded POST methods send their map as body fields through `@FieldMap`, and GET methods
 * append their map as query parameters through `@QueryMap`. Retrofit rejects a null key or value
 * in either map when the request is built. Each method returns an unstarted `Call`, and nothing
 * goes over the network until `execute` or `enqueue` runs on it. Except for `postUser`, every
 * response is parsed into `HttpResult` wrapping the payload type in its generic argument.
 * `getHomeData` and `getArticleDetail` request bare `index.php`, so their map has to supply the
 * action parameters itself; `getRecommendGangCai` and `getRecommendKeywords` share one path but
 * parse the reply into different types.
 */
package com.seltefen.oshoperuser.api;

import com.seltefen.oshoperuser.beans.AddressBean;
import com.seltefen.oshoperuser.beans.ArticleBean;
import com.seltefen.oshoperuser.beans.ArticleCategoryBean;
import com.seltefen.oshoperuser.beans.CategoryBean;
import com.seltefen.oshoperuser.beans.ConfigBean;
import com.seltefen.oshoperuser.beans.EvaluationListBean;
import com.seltefen.oshoperuser.beans.GoodsBean;
import com.seltefen.oshoperuser.beans.GoodsListBean;
import com.seltefen.oshoperuser.beans.GoodsNameListBean;
import com.seltefen.oshoperuser.beans.GuiGeListBean;
import com.seltefen.oshoperuser.beans.H5ConfigBean;
import com.seltefen.oshoperuser.beans.HomePageData;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.IndustoryListResult;
import com.seltefen.oshoperuser.beans.LengthListBean;
import com.seltefen.oshoperuser.beans.LoadingImgBean;
import com.seltefen.oshoperuser.beans.MaterialListBean;
import com.seltefen.oshoperuser.beans.MessageListPageBean;
import com.seltefen.oshoperuser.beans.NeedsListBean;
import com.seltefen.oshoperuser.beans.OrderDetailBean;
import com.seltefen.oshoperuser.beans.OrderInfoBean;
import com.seltefen.oshoperuser.beans.OrderListBean;
import com.seltefen.oshoperuser.beans.OrderNumBean;
import com.seltefen.oshoperuser.beans.RegionsBean;
import com.seltefen.oshoperuser.beans.Saler;
import com.seltefen.oshoperuser.beans.SearchConditionsBean;
import com.seltefen.oshoperuser.beans.ShopcartDeleteGoodsBean;
import com.seltefen.oshoperuser.beans.ShopcartListBean;
import com.seltefen.oshoperuser.beans.StoreListBean;
import com.seltefen.oshoperuser.beans.UploadFileBean;
import com.seltefen.oshoperuser.beans.User;
import com.seltefen.oshoperuser.beans.WarehouseListBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * @describe：匹配接口上的GET POST等
 */
public interface Api {
    //登录
    @FormUrlEncoded
    @POST("index.php?app=default&act=login")
    Call<HttpResult<List<User>>> login(@FieldMap Map<String, String> params);

    //样例接口
    @GET("test")
    Call<HttpResult<User>> sample();

    /**
     * Unlike the other methods, this one sends the whole `User` as the request body and parses the
     * reply straight into `User`, with no `HttpResult` wrapper. Turning `User` into a body and
     * back needs a converter registered on the Retrofit instance. The path sits outside
     * `index.php`, so it resolves against the base URL on its own.
     */
    @POST("test/string4")
    Call<User> postUser(@Body User user);

    //用户注册
    @FormUrlEncoded
    @POST("index.php?app=default&act=register")
    Call<HttpResult<List<User>>> register(@FieldMap Map<String, String> params);

    //忘记密码，重设密码
    @FormUrlEncoded
    @POST("index.php?app=default&act=resetpwd")
    Call<HttpResult<List>> resetPassword(@FieldMap Map<String, String> params);

    //首页，常用
    @GET("index.php")
    Call<HttpResult<HomePageData>> getHomeData(@QueryMap Map<String, String> params);

    //品种
    @GET("index.php?app=default&act=get_cates")
    Call<HttpResult<List<CategoryBean>>> getCategryList(@QueryMap Map<String, String> params);

    //品类
    @FormUrlEncoded
    @POST("index.php?app=default&act=pmlist")
    Call<HttpResult<GoodsNameListBean>> getGoodsNameList(@FieldMap Map<String, String> params);

    //规格
    @FormUrlEncoded
    @POST("index.php?app=default&act=gglist")
    Call<HttpResult<GuiGeListBean>> getGuiGeList(@FieldMap Map<String, String> params);

    //长短
    @FormUrlEncoded
    @POST("index.php?app=default&act=cdlist")
    Call<HttpResult<LengthListBean>> getLengthList(@FieldMap Map<String, String> params);

    //材质
    @GET("index.php?app=default&act=caizhilist")
    Call<HttpResult<MaterialListBean>> getMaterialList(@QueryMap Map<String, String> params);

    //仓库
    @GET("index.php?app=default&act=storelist")
    Call<HttpResult<WarehouseListBean>> getWarehouseList(@QueryMap Map<String, String> params);

    //库区
    @GET("index.php?app=default&act=gclist")
    Call<HttpResult<StoreListBean>> getStoreList(@QueryMap Map<String, String> params);

    /**
     * 商品列表
     */
    @GET("index.php?app=default&act=get_goods")
    Call<HttpResult<GoodsListBean>> getGoodsList(@QueryMap Map<String, String> params);


    /**
     * 商品详情
     */
    @GET("index.php?app=default&act=get_goods_detail")
    Call<HttpResult<List<GoodsBean>>> getGoodsDetail(@QueryMap Map<String, String> params);

    /**
     * 加入购物车
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=add_cart")
    Call<HttpResult<List<GoodsBean>>> addToShopcart(@FieldMap Map<String, String> params);

    /**
     * 购物车列表
     */
    @GET("index.php?app=default&act=get_cart")
    Call<HttpResult<ShopcartListBean>> getShopcart(@QueryMap Map<String, String> params);

    /**
     * 更新购物车中的商品数量
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=update_cart")
    Call<HttpResult<List>> updateShopCartGoodsNum(@FieldMap Map<String, String> params);

    /**
     * 批量删除购物车中的商品
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=batch_remove_cart")
    Call<HttpResult<List>> removeShopCartGoodsList(@FieldMap Map<String, String> params);

    /**
     * 清空购物车
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=remove_all_cart")
    Call<HttpResult<List>> removeAllShopCart(@FieldMap Map<String, String> params);

    /**
     * 删除购物车中的商品
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=remove_cart")
    Call<HttpResult<List>> removeShopcartItem(@FieldMap Map<String, String> params);

    /**
     * 获取推荐钢材
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=get_recommed_gangcai")
    Call<HttpResult<List>> getRecommendGangCai(@FieldMap Map<String, String> params);

    /**
     * 选中购物车中的商品
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=cart_selected")
    Call<HttpResult<Object>> shopcartItemSelected(@FieldMap Map<String, String> params);

    /**
     * 常买
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=get_recommed_gangcai")
    Call<HttpResult<List<ShopcartDeleteGoodsBean>>> getRecommendKeywords(@FieldMap Map<String, String> params);

    /**
     * 获取配置
     */
    @GET("index.php?app=default&act=get_conf")
    Call<HttpResult<List<H5ConfigBean>>> getConfig(@QueryMap Map<String, String> params);

    /**
     * 根据分类ID获取文章列表
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=get_article_list")
    Call<HttpResult<IndustoryListResult>> getArticleByCategoryId(@FieldMap Map<String, String> params);


    /**
     * 获取行业资讯二级分类列表
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=get_next_acates")
    Call<HttpResult<List<ArticleCategoryBean>>> getArticleCategoryList(@FieldMap Map<String, String> params);

    /**
     * 获取文章信息
     */
    @GET("index.php")
    Call<HttpResult<ArticleBean>> getArticleDetail(@QueryMap Map<String,String> params);

    //查询优惠商品请求
    @FormUrlEncoded
    @POST("index.php?app=default&act=get_tejia_goods")
    Call<HttpResult<GoodsListBean>> getSaleGoodsList(@FieldMap Map<String, String> params);

    /**
     * 区域
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=get_regions")
    Call<HttpResult<List<RegionsBean>>> getRegions(@FieldMap Map<String, String> params);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=send_sms")
    Call<HttpResult<List>> sendSMS(@FieldMap Map<String, String> params);

    /**
     * 消息列表
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=get_message")
    Call<HttpResult<MessageListPageBean>> getMessageList(@FieldMap Map<String, String> params);

    /**
     * 设置消息已读
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=setread_message")
    Call<HttpResult<List>> readMessage(@FieldMap Map<String, String> params);

    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=edit")
    Call<HttpResult<List>> updateUserInfo(@FieldMap Map<String, String> params);

    /**
     * 绑定devicetoken
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=bind_devicetoken_by_userid")
    Call<HttpResult<List>> bindDeviceToken(@FieldMap Map<String, String> params);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=edit_pwd")
    Call<HttpResult<Object>> updatePassword(@FieldMap Map<String, String> params);

    /**
     * 删除消息
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=del_message")
    Call<HttpResult<List>> delMessage(@FieldMap Map<String, String> params);

    /**
     * 我的求购
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=my_xuqiu")
    Call<HttpResult<NeedsListBean>> myNeedsList(@FieldMap Map<String, String> params);

    /**
     * 发送求购信息
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=send_xuqiu")
    Call<HttpResult<List>> postDemand(@FieldMap Map<String, String> params);

    /**
     * 全部已读
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=setread_all_message")
    Call<HttpResult<List>> readAllMessage(@FieldMap Map<String, String> params);

    /**
     * 提交意见反馈
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=suggest")
    Call<HttpResult<List>> suggest(@FieldMap Map<String, String> params);

    /**
     * 获取新版本
     */
    @GET("index.php?app=default&act=get_new_version")
    Call<HttpResult<ConfigBean>> getVersion(@QueryMap Map<String, String> params);

    /**
     * 条件检索
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=search_conditions")
    Call<HttpResult<SearchConditionsBean>> searchConditions(@FieldMap Map<String, String> params);

    /**
     * 快速搜索
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=fastsearch")
    Call<HttpResult<List<List<String>>>> fastSearch(@FieldMap Map<String, String> params);

    /**
     * 生成订单
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=gen_order")
    Call<HttpResult<OrderInfoBean>> createOrder(@FieldMap Map<String, String> params);

    /**
     * 获取登录人的地址列表
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=address")
    Call<HttpResult<List<AddressBean>>> getAddressList(@FieldMap Map<String, String> params);

    /**
     * 设置默认地址
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=set_default_address")
    Call<HttpResult<List>> setDefaultAddress(@FieldMap Map<String, String> params);

    /**
     * 获取默认地址
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=get_default_addr")
    Call<HttpResult<List<AddressBean>>> getDefaultAddress(@FieldMap Map<String, String> params);

    /**
     * 修改某个地址
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=edit_address")
    Call<HttpResult<List<AddressBean>>> updateAddress(@FieldMap Map<String, String> params);

    /**
     * 获取某个地址
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=get_address")
    Call<HttpResult<List<AddressBean>>> getAddressDetail(@FieldMap Map<String, String> params);

    /**
     * 删除某个地址
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=del_address")
    Call<HttpResult<List>> deleteAddress(@FieldMap Map<String, String> params);

    /**
     * 添加地址
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=add_address")
    Call<HttpResult<List<AddressBean>>> addAddress(@FieldMap Map<String, String> params);

    /**
     * 订单种类及数量查询
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=order_num_by_flag")
    Call<HttpResult<OrderNumBean>> orderNumByFlag(@FieldMap Map<String, String> params);

    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=orderlist")
    Call<HttpResult<OrderListBean>> getOrderList(@FieldMap Map<String, String> params);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=order_detail")
    Call<HttpResult<List<OrderDetailBean>>> getOrderDetail(@FieldMap Map<String, String> params);

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=del_order")
    Call<HttpResult<List>> deleteOrder(@FieldMap Map<String, String> params);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=cancel_order")
    Call<HttpResult<List>> cancelOrder(@FieldMap Map<String, String> params);

    /**
     * 确认收货
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=surearr_order")
    Call<HttpResult<List>> sureOrder(@FieldMap Map<String, String> params);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=getUserInfo")
    Call<HttpResult<List<User>>> getUserInfo(@FieldMap Map<String, String> params);

    /**
     * 订单评价
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=order_evaluation")
    Call<HttpResult<List>> evaluationOrder(@FieldMap Map<String, String> params);

    /**
     * 我的评论
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=my_evaluation")
    Call<HttpResult<EvaluationListBean>> getEvaluationList(@FieldMap Map<String, String> params);

    /**
     * 再次购买
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=buyagain")
    Call<HttpResult<List>> buyAgain(@FieldMap Map<String, String> params);

    /**
     * 获取业务主管信息
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=get_yewu_zhuguan")
    Call<HttpResult<List<Saler>>> getSalerManager(@FieldMap Map<String, String> params);

    /**
     * 提交支付凭证图片
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=send_pay_img")
    Call<HttpResult<List>> postPayImg(@FieldMap Map<String, String> params);

    /**
     * 计算器
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=jisuanqi")
    Call<HttpResult<List<String>>> calculator(@FieldMap Map<String, String> params);

    /**
     * 通过用户id获取业务员id
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=get_yewuid_by_userid")
    Call<HttpResult<List<User>>> getYeWuIdByUserId(@FieldMap Map<String, String> params);

    /**
     * 获取业务员信息
     */
    @FormUrlEncoded
    @POST("index.php?app=default&act=get_yewu_info")
    Call<HttpResult<List<Saler>>> getSalerInfo(@FieldMap Map<String, String> params);
    /**
     * 获取开机广告
     */
    @GET("index.php?app=default&act=get_start_img")
    Call<HttpResult<List<LoadingImgBean>>> getLoadingImg();

    @Multipart
    @POST("index.php?app=backend.setting&act=uploadfile")
    Call<HttpResult<List<UploadFileBean>>> uploadFiles(@Part List<MultipartBody.Part> partList);


}
