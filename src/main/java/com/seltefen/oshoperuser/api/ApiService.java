/*
 * Wraps every server call the app makes in a static helper that turns plain arguments into a
 * string-to-string parameter map and passes that map, through the matching method of the shared
 * Api service, to SNet's enqueue together with the caller's Retrofit callback. No method returns a
 * value; each response reaches the caller only through its callback, typed by the HttpResult
 * wrapper of the expected bean. All methods share one Api instance created when the class is first
 * used, so SNet must already be able to build services at that moment. Each call builds its own
 * map and none is kept or shared, so the methods can be called in any order. File upload is the
 * one request built from multipart parts instead of a map, using a separate public helper.
 */
package com.seltefen.oshoperuser.api;

import android.text.TextUtils;

import com.seltefen.base.net.SNet;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Callback;

/**
 * Holds only static members, and every method builds its own request parameters, so the only state
 * the methods share is the api field.
 */
public class ApiService {
    /**
     * Created once during class initialization from SNet's service factory and reused by every
     * method; if createService throws here, class initialization fails and every later use of
     * ApiService fails with it.
     */
    private static final Api api = SNet.getInstance().createService(Api.class);

    /**
     * The first argument is sent under the key is_ios, not is_iphone, next to the version string;
     * both values are forwarded unchanged.
     */
    public static void getVersion(String is_iphone, String version, Callback<HttpResult<ConfigBean>> callback) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("is_ios", is_iphone);
        queryMap.put("version", version);
        SNet.getInstance().enqueue(api.getVersion(queryMap), callback);
    }

    /**
     * The map stays empty, so this request carries no parameters added here; the callback receives
     * a list of H5ConfigBean.
     */
    public static void getConfig(Callback<HttpResult<List<H5ConfigBean>>> callback) {
        Map<String, String> queryMap = new HashMap<>();
        SNet.getInstance().enqueue(api.getConfig(queryMap), callback);
    }

    /**
     * Adds only app=default; unlike getArticleDetail it does not go through getQueryMap, so no act
     * entry is set.
     */
    public static void getHomeData(Callback<HttpResult<HomePageData>> callback) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("app", "default");
        SNet.getInstance().enqueue(api.getHomeData(queryMap), callback);
    }

    public static void getArticleDetail(String artId, Callback<HttpResult<ArticleBean>> callback) {
        // getQueryMap seeds app=default and act=get_article_detail before art_id is added; for
        // artId "42" the map ends as {app=default, act=get_article_detail, art_id=42}.
        Map<String, String> queryMap = getQueryMap("get_article_detail");
        queryMap.put("art_id", artId);
        SNet.getInstance().enqueue(api.getArticleDetail(queryMap), callback);
    }

    /**
     * Only the parts from filesToMultipartBodyParts are handed to api.uploadFiles, so the request
     * content depends on mediaTypeString and files; the callback receives a list of
     * UploadFileBean.
     */
    public static void uploadFile(String mediaTypeString, List<File> files, Callback<HttpResult<List<UploadFileBean>>> callback) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("app", "backend.setting");
        queryMap.put("act", "uploadfile");
        SNet.getInstance().enqueue(api.uploadFiles(filesToMultipartBodyParts(mediaTypeString, files)), callback);
    }

    /**
     * Builds one form-data part per file, all under the same field name files[], each carrying the
     * file's own name and the shared media type. Parts keep the list order; an empty list gives an
     * empty part list, and a null list throws NullPointerException at files.size().
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(String mediaTypeString, List<File> files) {
        // Sized to the file count up front, since exactly one part is added for each file.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            // MediaType.parse runs again for each file with the same string; if it cannot parse
            // the string it returns null and the body has no content type. The body refers to the
            // file, whose bytes are read when the request is written, not here.
            RequestBody requestBody = RequestBody.create(MediaType.parse(mediaTypeString), file);
            // The filename is file.getName(), only the last path element, so two files with the
            // same name in different folders arrive with identical filenames.
            MultipartBody.Part part = MultipartBody.Part.createFormData("files[]", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * The only call here with no parameter map at all; the Api method takes no arguments.
     */
    public static void getLoadingImg(Callback<HttpResult<List<LoadingImgBean>>> callback) {
        SNet.getInstance().enqueue(api.getLoadingImg(), callback);
    }

    /**
     * page becomes its decimal string (page 2 is sent as "2") and validate is always "true".
     */
    public static void getStoreList(int page,Callback<HttpResult<StoreListBean>> callback) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("page",page + "");
        queryMap.put("validate","true");
        SNet.getInstance().enqueue(api.getStoreList(queryMap), callback);
    }

    /**
     * Puts every filter id, the store, the coordinates, the ordering and the keywords under the
     * server's key names, with the page size fixed. orderby is sent as ordertype and key as
     * keywords. Null filter arguments stay in the map as null values, since HashMap accepts them.
     */
    public static void getGoodsList(int page,String gangchang_id,String pinming_id,String caizhi_id,String guige_id ,String changdu_id,String store_id,String longitude,String latitude,String orderby,String sorttype,String key,Callback<HttpResult<GoodsListBean>> callback) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("page",page + "");
        // Fixed page size of 10, so callers move through results ten at a time by raising page.
        queryMap.put("perpage","10");
        queryMap.put("gangchang_id",gangchang_id);
        queryMap.put("pinming_id",pinming_id);
        queryMap.put("caizhi_id",caizhi_id);
        queryMap.put("guige_id",guige_id);
        queryMap.put("changdu_id",changdu_id);
        queryMap.put("store_id",store_id);
        queryMap.put("longitude",longitude);
        queryMap.put("latitude",latitude);
        queryMap.put("ordertype",orderby);
        queryMap.put("sorttype",sorttype);
        queryMap.put("keywords",key);
        // Each coordinate is removed on its own when TextUtils.isEmpty finds it null or empty, so
        // a call with latitude "" and a non-empty longitude sends only longitude; no other filter
        // gets this check.
        if (TextUtils.isEmpty(latitude)){
            queryMap.remove("latitude");
        }
        if (TextUtils.isEmpty(longitude)){
            queryMap.remove("longitude");
        }

        SNet.getInstance().enqueue(api.getGoodsList(queryMap), callback);
    }

    /**
     * Uses the same filter keys as getGoodsList minus coordinates and keywords, on a separate
     * endpoint; ordertype is always price, so the caller chooses only the direction through
     * sorttype.
     */
    public static void getSaleGoodsList(int page,String gangchang_id,String pinming_id,String caizhi_id,String guige_id ,String changdu_id,String store_id,String sorttype,Callback<HttpResult<GoodsListBean>> callback) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("page",page + "");
        queryMap.put("perpage","10");
        queryMap.put("gangchang_id",gangchang_id);
        queryMap.put("pinming_id",pinming_id);
        queryMap.put("caizhi_id",caizhi_id);
        queryMap.put("guige_id",guige_id);
        queryMap.put("changdu_id",changdu_id);
        queryMap.put("store_id",store_id);
        queryMap.put("ordertype","price");
        queryMap.put("sorttype",sorttype);
        SNet.getInstance().enqueue(api.getSaleGoodsList(queryMap), callback);
    }

    /**
     * 搜索商品
     * @param page
     * @param key
     * @param callback
     */
    public static void searchGoods(int page,String key, Callback<HttpResult<GoodsListBean>> callback) {
        // Reuses the getGoodsList endpoint with just keywords and page, so none of the filter,
        // ordering or perpage keys are present in this request.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("keywords",key);
        queryMap.put("page",page + "");
        SNet.getInstance().enqueue(api.getGoodsList(queryMap), callback);
    }

    /**
     * 提交需求
     * @param typeid
     * @param content
     * @param quantity
     * @param user_id
     * @param is_dazong
     * @param callback
     */
    public static void postDemand(int typeid,String content,String quantity,String user_id,String is_dazong, Callback<HttpResult<List>> callback) {
        // typeid is converted from int to its decimal string (3 becomes "3"); content, quantity,
        // user_id and is_dazong pass through as given.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("typeid",typeid + "");
        queryMap.put("content", content);
        queryMap.put("quantity",quantity);
        queryMap.put("user_id",user_id);
        queryMap.put("is_dazong", is_dazong);
        SNet.getInstance().enqueue(api.postDemand(queryMap), callback);
    }

    /**
     * 获取分类列表
     * @param callback
     */
    public static void getCategryList(Callback<HttpResult<List<CategoryBean>>> callback) {
        // No parameters are added; the callback receives the full category list.
        Map<String, String> queryMap = new HashMap<>();
        SNet.getInstance().enqueue(api.getCategryList(queryMap), callback);
    }

    /**
     * 获取材质列表
     * @param page
     * @param pagecount
     * @param callback
     */
    public static void getMaterialList(int page,String pagecount, Callback<HttpResult<MaterialListBean>> callback) {
        // Unlike the other list calls, the page size comes from the caller as a string, while
        // validate is fixed to "true" as in getStoreList.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("page",page + "");
        queryMap.put("perpage",pagecount);
        queryMap.put("validate","true");
        SNet.getInstance().enqueue(api.getMaterialList(queryMap), callback);
    }


    /**
     * 获取商品详情
     * @param id
     * @param callback
     */
    public static void getGoodsDetail(String id, Callback<HttpResult<List<GoodsBean>>> callback) {
        // The id goes in as goods_id; the detail arrives as a List of GoodsBean rather than a
        // single bean.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("goods_id",id);
        SNet.getInstance().enqueue(api.getGoodsDetail(queryMap), callback);
    }


    /**
     * 获取仓库列表
     * @param page
     * @param perpage
     * @param latitude
     * @param longitude
     * @param callback
     */
    public static void getWarehouseList(String page,String perpage, String latitude, String longitude, Callback<HttpResult<WarehouseListBean>> callback) {
        // page and perpage are strings forwarded as given, and if_show is fixed to "1". Both
        // coordinates are always put in, even when empty or null, unlike getGoodsList, which drops
        // empty ones.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("if_show","1");
        queryMap.put("longitude",longitude);
        queryMap.put("latitude",latitude);
        queryMap.put("page",page);
        queryMap.put("perpage",perpage);
        SNet.getInstance().enqueue(api.getWarehouseList(queryMap), callback);
    }

    /**
     * 使用手机号密码登录
     * @param phone_mob
     * @param password
     * @param callback
     */
    public static void login(String phone_mob, String password, Callback<HttpResult<List<User>>> callback) {
        // Phone number and password go into the map exactly as given, with no trimming or hashing
        // here; the user comes back inside a List.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("phone_mob", phone_mob);
        queryMap.put("password", password);
        SNet.getInstance().enqueue(api.login(queryMap), callback);
    }

    /**
     * 注册
     * @param etCompanyNameStr
     * @param etRealNameStr
     * @param member_type
     * @param phoneNumStr
     * @param pwd
     * @param id
     * @param code
     */
    public static void register(String etCompanyNameStr, String etRealNameStr, String member_type, String phoneNumStr, String pwd,String id,String code, Callback<HttpResult<List<User>>> callback) {
        // The map receives company_name, real_name, member_type, phone_mob, password and code,
        // each taken unchanged from the matching argument.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("company_name", etCompanyNameStr);
        queryMap.put("real_name", etRealNameStr);
        queryMap.put("member_type", member_type);
        queryMap.put("phone_mob", phoneNumStr);
        queryMap.put("password", pwd);
        queryMap.put("code", code);
        SNet.getInstance().enqueue(api.register(queryMap), callback);
    }

    /**
     * 重置密码
     * @param phone_mob
     * @param code
     * @param password
     * @param callback
     */
    public static void resetPassword(String phone_mob, String code, String password, Callback<HttpResult<List>> callback) {
        // Phone number, verification code and new password travel together in one request; the
        // callback is typed with a raw List.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("phone_mob", phone_mob);
        queryMap.put("code", code);
        queryMap.put("password", password);
        SNet.getInstance().enqueue(api.resetPassword(queryMap), callback);
    }

    /**
     * 发送验证码
     * @param phone_mob
     * @param callback
     */
    public static void sendSMS(String phone_mob, Callback<HttpResult<List>> callback) {
        // Only phone_mob is sent; the callback is typed with a raw List.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("phone_mob", phone_mob);
        SNet.getInstance().enqueue(api.sendSMS(queryMap), callback);
    }

    /**
     * 修改密码
     * @param user_id
     * @param oldpwd
     * @param password
     * @param repassword
     * @param callback
     */
    public static void updatePassword(String user_id, String oldpwd, String password, String repassword, Callback<HttpResult<Object>> callback) {
        // Both password and repassword are forwarded as given; this method does not compare them,
        // so any match check must happen in the caller or on the server.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("oldpwd", oldpwd);
        queryMap.put("password", password);
        queryMap.put("repassword", repassword);
        SNet.getInstance().enqueue(api.updatePassword(queryMap), callback);
    }

    /**
     * 获取购物车列表
     * @param buytype
     * @param user_id
     * @param selected
     * @param callback
     */
    public static void getShopcart(String buytype,String user_id,String selected, Callback<HttpResult<ShopcartListBean>> callback) {
        // buytype, user_id and selected are forwarded unchanged; the whole cart arrives as one
        // ShopcartListBean.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("selected", selected);
        queryMap.put("buytype", buytype);
        SNet.getInstance().enqueue(api.getShopcart(queryMap), callback);
    }

    /**
     * 加入购物车
     * @param buytype
     * @param user_id
     * @param goods_id
     * @param num
     * @param flag
     * @param callback
     */
    public static void addToShopcart(String buytype, String user_id, String goods_id, String num, String flag,Callback<HttpResult<List<GoodsBean>>> callback) {
        // All five values, including num and flag as strings, are forwarded unchanged; the
        // callback receives a list of GoodsBean.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("goods_id", goods_id);
        queryMap.put("num", num);
        queryMap.put("flag", flag);
        queryMap.put("buytype", buytype);
        SNet.getInstance().enqueue(api.addToShopcart(queryMap), callback);
    }

    /**
     * 修改商品是否被选中
     * @param user_id
     * @param typeId
     * @param goodsId
     * @param storeId
     * @param flag
     * @param callback
     */
    public static void shopcartItemSelected(String user_id,String typeId, String goodsId,String storeId,String flag, Callback<HttpResult<Object>> callback) {
        // The item is identified by typeid, store_id and goods_id together for the given user,
        // with flag forwarded as the caller passes it.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("typeid", typeId);
        queryMap.put("store_id", storeId);
        queryMap.put("goods_id", goodsId);
        queryMap.put("flag", flag);
        SNet.getInstance().enqueue(api.shopcartItemSelected(queryMap), callback);
    }

    /**
     * 删除购物车里面的商品
     * @param user_id
     * @param good_id
     * @param num
     * @param flag
     * @param callback
     */
    public static void removeShopcartItem(String user_id,String good_id, String num, String flag, Callback<HttpResult<List>> callback) {
        // Keys here are user_id, goods_id and flag; compare removeShopCartGoodsList, which sends
        // goods and a fixed buytype instead.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("goods_id", good_id);
        queryMap.put("flag", flag);
        SNet.getInstance().enqueue(api.removeShopcartItem(queryMap), callback);
    }

    /**
     * 创建订单
     * @param buytype
     * @param user_id
     * @param pay_type
     * @param source
     * @param shipping_id
     * @param postscript
     * @param address_id
     * @param callback
     */
    public static void createOrder(String buytype, String user_id,String pay_type,String source,String shipping_id,String postscript,String address_id,Callback<HttpResult<OrderInfoBean>> callback) {
        // All seven order fields, including buytype, are forwarded unchanged; the response is a
        // single OrderInfoBean.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("pay_type", pay_type);
        queryMap.put("source", source);
        queryMap.put("shipping_id", shipping_id);
        queryMap.put("postscript", postscript);
        queryMap.put("address_id", address_id);
        queryMap.put("buytype", buytype);
        SNet.getInstance().enqueue(api.createOrder(queryMap), callback);
    }

    /**
     * 获取省市区
     * @param callback
     */
    public static void getRegions(Callback<HttpResult<List<RegionsBean>>> callback) {
        // No parameters; the callback receives the whole region list in one response.
        Map<String, String> queryMap = new HashMap<>();
        SNet.getInstance().enqueue(api.getRegions(queryMap), callback);
    }


    /**
     * 获取我的地址列表
     * @param user_id
     * @param callback
     */
    public static void getAddressList(String user_id, Callback<HttpResult<List<AddressBean>>> callback) {
        // Only user_id is sent; getDefaultAddress sends the same single key to its own endpoint.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        SNet.getInstance().enqueue(api.getAddressList(queryMap), callback);
    }

    /**
     * 添加地址
     * @param user_id
     * @param consignee
     * @param region_id
     * @param region_name
     * @param address
     * @param phone_mob
     * @param defult
     * @param callback
     */
    public static void addAddress(String user_id,String consignee,String region_id,
                                  String region_name,String address,String phone_mob,String defult,Callback<HttpResult<List<AddressBean>>> callback) {
        // defult is sent under the key defaults; every other argument keeps its own name as the
        // key.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("consignee", consignee);
        queryMap.put("region_id", region_id);
        queryMap.put("region_name", region_name);
        queryMap.put("address", address);
        queryMap.put("phone_mob", phone_mob);
        queryMap.put("defaults", defult);
        SNet.getInstance().enqueue(api.addAddress(queryMap), callback);
    }

    /**
     * 修改地址
     * @param user_id
     * @param consignee
     * @param region_id
     * @param region_name
     * @param address
     * @param phone_mob
     * @param defult
     * @param addressId
     * @param callback
     */
    public static void updateAddress(String user_id,String consignee,String region_id,
                                  String region_name,String address,String phone_mob,String defult,String addressId,Callback<HttpResult<List<AddressBean>>> callback) {
        // The same seven keys as addAddress plus addr_id, which names the address being changed;
        // the order of the puts has no effect, since the map is keyed, not ordered.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("consignee", consignee);
        queryMap.put("region_id", region_id);
        queryMap.put("region_name", region_name);
        queryMap.put("address", address);
        queryMap.put("phone_mob", phone_mob);
        queryMap.put("defaults", defult);
        queryMap.put("addr_id", addressId);
        SNet.getInstance().enqueue(api.updateAddress(queryMap), callback);
    }

    /**
     * 删除收货地址
     * @param user_id
     * @param addr_id
     * @param callback
     */
    public static void deleteAddress(String user_id,String addr_id, Callback<HttpResult<List>> callback) {
        // Sends the user_id and addr_id pair; getAddressDetail and setDefaultAddress send the same
        // pair to their own endpoints.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("addr_id", addr_id);
        SNet.getInstance().enqueue(api.deleteAddress(queryMap), callback);
    }

    /**
     * 获取我的地址详情
     * @param user_id
     * @param addr_id
     * @param callback
     */
    public static void getAddressDetail(String user_id,String addr_id, Callback<HttpResult<List<AddressBean>>> callback) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("addr_id", addr_id);
        SNet.getInstance().enqueue(api.getAddressDetail(queryMap), callback);
    }

    /**
     * 获取我的需求列表
     * @param page
     * @param user_id
     * @param typeid
     * @param sort
     * @param flag
     * @param callback
     */
    public static void getMyNeedsList(String page,String user_id,String typeid,String sort,String flag, Callback<HttpResult<NeedsListBean>> callback) {
        // page arrives as a string here, unlike getOrderList, which takes an int, and perpage is
        // fixed at "10".
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("typeid", typeid);
        queryMap.put("sort", sort);
        queryMap.put("flag", flag);
        queryMap.put("page", page);
        queryMap.put("perpage", "10");
        SNet.getInstance().enqueue(api.myNeedsList(queryMap), callback);
    }

    /**
     * 获取订单列表
     * @param page
     * @param user_id
     * @param flag
     * @param isNeedPj
     * @param pay_status
     * @param kw
     * @param callback
     */
    public static void getOrderList(int page,String user_id,String flag,String isNeedPj,String pay_status,String kw,Callback<HttpResult<OrderListBean>> callback) {
        // isNeedPj is sent as needpj and kw as keywords; page becomes its decimal string and
        // perpage is fixed at "10".
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("flag", flag);
        queryMap.put("pay_status", pay_status);
        queryMap.put("needpj", isNeedPj);
        queryMap.put("page", page + "");
        queryMap.put("perpage", "10");
        queryMap.put("keywords", kw);
        SNet.getInstance().enqueue(api.getOrderList(queryMap), callback);
    }

    /**
     * 获取订单详情
     * @param user_id
     * @param orderId
     * @param callback
     */
    public static void getOrderDetail(String user_id, String orderId, Callback<HttpResult<List<OrderDetailBean>>> callback) {
        // orderId goes in as order_id; the detail comes back wrapped in a List.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("order_id", orderId);
        SNet.getInstance().enqueue(api.getOrderDetail(queryMap), callback);
    }

    /**
     * Sends both scores for one order and store; the keys sendscore and serverscroe are the names
     * the request uses, so renaming them here alone would change what is sent.
     */
    public static void evaluationOrder(String user_id,String orderId,String storeId,String sendScore,String serverScroe, Callback<HttpResult<List>> callback) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("order_id", orderId);
        queryMap.put("store_id", storeId);
        queryMap.put("sendscore", sendScore);
        queryMap.put("serverscroe", serverScroe);
        SNet.getInstance().enqueue(api.evaluationOrder(queryMap), callback);
    }

    /**
     * 取消订单
     * @param user_id
     * @param orderId
     * @param callback
     */
    public static void cancelOrder(String user_id, String orderId, Callback<HttpResult<List>> callback) {
        // Sends user_id and order_id; sureOrder and removeOrder build the same two-key map for
        // their own endpoints.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("order_id", orderId);
        SNet.getInstance().enqueue(api.cancelOrder(queryMap), callback);
    }

    /**
     * 确认收货
     * @param user_id
     * @param orderId
     * @param callback
     */
    public static void sureOrder(String user_id, String orderId, Callback<HttpResult<List>> callback) {
        // Same user_id and order_id pair as cancelOrder, sent to the sureOrder endpoint.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("order_id", orderId);
        SNet.getInstance().enqueue(api.sureOrder(queryMap), callback);
    }

    /**
     * 删除订单
     * @param user_id
     * @param orderId
     * @param callback
     */
    public static void removeOrder(String user_id, String orderId, Callback<HttpResult<List>> callback) {
        // Same pair again; this method is named removeOrder but calls the Api method deleteOrder.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("order_id", orderId);
        SNet.getInstance().enqueue(api.deleteOrder(queryMap), callback);
    }

    /**
     * 上传汇款凭证
     * @param user_id
     * @param orderId
     * @param path
     * @param callback
     */
    public static void postPayImg(String user_id, String orderId, String path, Callback<HttpResult<List>> callback) {
        // path is sent as the string value of pay_img; no file content is attached by this method.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("order_id", orderId);
        queryMap.put("pay_img", path);
        SNet.getInstance().enqueue(api.postPayImg(queryMap), callback);
    }

    /**
     * 获取评价列表
     * @param callback
     */
    public static void getOrderEvaluationList(String user_id, String order_id, Callback<HttpResult<EvaluationListBean>> callback) {
        // Shares api.getEvaluationList with getEvaluationList below; this one narrows by order_id
        // while the other pages by page, and neither sends the other's key.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("order_id", order_id);
        SNet.getInstance().enqueue(api.getEvaluationList(queryMap), callback);
    }

    /**
     * page is a string and no perpage key is sent, unlike most other paged calls here.
     */
    public static void getEvaluationList(String user_id,String page, Callback<HttpResult<EvaluationListBean>> callback) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("page", page);
        SNet.getInstance().enqueue(api.getEvaluationList(queryMap), callback);
    }

    /**
     * 意见反馈
     * @param user_id
     * @param phone_mob
     * @param content
     * @param typeid
     * @param callback
     */
    public static void suggest(String user_id,String phone_mob,String content,String typeid, Callback<HttpResult<List>> callback) {
        // All four fields are forwarded unchanged; typeid is a string here, whereas postDemand
        // takes it as an int.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("phone_mob", phone_mob);
        queryMap.put("content", content);
        queryMap.put("typeid", typeid);
        SNet.getInstance().enqueue(api.suggest(queryMap), callback);
    }

    /**
     * 获取销售列表
     * @param yewu_id
     * @param callback
     */
    public static void getSalerInfo(String yewu_id, Callback<HttpResult<List<Saler>>> callback) {
        // yewu_id is the only key; the result is a list of Saler.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("yewu_id", yewu_id);
        SNet.getInstance().enqueue(api.getSalerInfo(queryMap), callback);
    }

    /**
     * 获取总经理信息
     * @param yewu_id
     * @param callback
     */
    public static void getSalerManager(String yewu_id, Callback<HttpResult<List<Saler>>> callback) {
        // Takes the same yewu_id as getSalerInfo but calls a separate endpoint, also returning a
        // list of Saler.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("yewu_id", yewu_id);
        SNet.getInstance().enqueue(api.getSalerManager(queryMap), callback);
    }

    /**
     * 获取默认收货地址
     * @param user_id
     * @param callback
     */
    public static void getDefaultAddress(String user_id, Callback<HttpResult<List<AddressBean>>> callback) {
        // Only user_id is sent; the default address comes back inside a List of AddressBean.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        SNet.getInstance().enqueue(api.getDefaultAddress(queryMap), callback);
    }

    /**
     * 设置默认收货地址
     * @param user_id
     * @param addr_id
     * @param callback
     */
    public static void setDefaultAddress(String user_id, String addr_id, Callback<HttpResult<List>> callback) {
        // Names one address by addr_id for the given user; the callback is typed with a raw List.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("addr_id", addr_id);
        SNet.getInstance().enqueue(api.setDefaultAddress(queryMap), callback);
    }
    /**
     * Sends only user_id; the result is typed as a list of ShopcartDeleteGoodsBean.
     */
    public static void getRecommendKeywords(String user_id, Callback<HttpResult<List<ShopcartDeleteGoodsBean>>> callback) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        SNet.getInstance().enqueue(api.getRecommendKeywords(queryMap), callback);
    }
    /**
     * 获取推荐钢材
     * @param user_id
     * @param callback
     */
    public static void getRecommendGangCai(String user_id, Callback<HttpResult<List>> callback) {
        // Same single user_id key as getRecommendKeywords, with a raw List result.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        SNet.getInstance().enqueue(api.getRecommendGangCai(queryMap), callback);
    }

    /**
     * Sends all eighteen profile fields in one request, each under its own argument name; a null
     * argument still produces an entry with a null value rather than being left out, and image
     * fields are plain strings.
     */
    public static void updateUserInfo(String user_id,String head_img,String real_name,String phone_tel,String qq,String weixin,String fax,String company_name,String company_region_id,String company_region_name,String company_address,String gang_type,String gang_sum,String gang_special,String invoice_address,String invoice_img,String san_zheng_img,String sell, Callback<HttpResult<List>> callback) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("head_img", head_img);
        queryMap.put("real_name", real_name);
        queryMap.put("phone_tel", phone_tel);
        queryMap.put("qq", qq);
        queryMap.put("weixin", weixin);
        queryMap.put("fax", fax);
        queryMap.put("company_name", company_name);
        queryMap.put("company_region_id", company_region_id);
        queryMap.put("company_region_name", company_region_name);
        queryMap.put("company_address", company_address);
        queryMap.put("gang_type", gang_type);
        queryMap.put("gang_sum", gang_sum);
        queryMap.put("gang_special", gang_special);
        queryMap.put("invoice_address", invoice_address);
        queryMap.put("invoice_img", invoice_img);
        queryMap.put("san_zheng_img", san_zheng_img);
        queryMap.put("sell", sell);
        SNet.getInstance().enqueue(api.updateUserInfo(queryMap), callback);
    }

    /**
     * masterType is sent under typeid and page becomes its decimal string; no perpage key is set.
     */
    public static void getMessageList(int page, String user_id, String status,String masterType, String m_type_id, Callback<HttpResult<MessageListPageBean>> callback) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("status", status);
        queryMap.put("typeid", masterType);
        queryMap.put("m_type_id", m_type_id);
        queryMap.put("page", page + "");
        SNet.getInstance().enqueue(api.getMessageList(queryMap), callback);
    }

    /**
     * 删除消息
     * @param user_id
     * @param ids
     * @param callback
     */
    public static void delMessage(String user_id, String ids, Callback<HttpResult<List>> callback) {
        // ids is a single string; combining several ids into it is left to the caller, and
        // readMessage takes the same form.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("ids", ids);
        SNet.getInstance().enqueue(api.delMessage(queryMap), callback);
    }

    /**
     * 已读消息
     * @param user_id
     * @param ids
     * @param callback
     */
    public static void readMessage(String user_id, String ids, Callback<HttpResult<List>> callback) {
        // Same user_id and ids pair as delMessage, sent to the read endpoint instead.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("ids", ids);
        SNet.getInstance().enqueue(api.readMessage(queryMap), callback);
    }

    /**
     * 全部已读
     * @param user_id
     * @param m_type_id
     * @param callback
     */
    public static void readAllMessage(String user_id, String m_type_id, Callback<HttpResult<List>> callback) {
        // typeid is fixed to "0" while m_type_id comes from the caller; in getMessageList typeid
        // comes from masterType instead.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("m_type_id", m_type_id);
        queryMap.put("typeid","0");
        SNet.getInstance().enqueue(api.readAllMessage(queryMap), callback);
    }

    /**
     * 获取品名列表
     * @param callback
     */
    public static void getGoodsNameList(Callback<HttpResult<GoodsNameListBean>> callback) {
        // Asks for page "1" with perpage "1000", so a single request covers the list as long as it
        // has at most 1000 entries; anything beyond that is never fetched by this method.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("page", "1");
        queryMap.put("perpage", "1000");
        SNet.getInstance().enqueue(api.getGoodsNameList(queryMap), callback);
    }

    /**
     * 获取规格列表
     * @param callback
     */
    public static void getGuiGeList(Callback<HttpResult<GuiGeListBean>> callback) {
        // Same single-page request with perpage "1000" as getGoodsNameList.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("page", "1");
        queryMap.put("perpage", "1000");
        SNet.getInstance().enqueue(api.getGuiGeList(queryMap), callback);
    }
    /**
     * 获取长度列表
     * @param callback
     */
    public static void getLengthList(Callback<HttpResult<LengthListBean>> callback) {
        // Same single-page request with perpage "1000" as getGoodsNameList.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("page", "1");
        queryMap.put("perpage", "1000");
        SNet.getInstance().enqueue(api.getLengthList(queryMap), callback);
    }

    /**
     * 清空购物车
     * @param userId
     * @param callback
     */
    public static void removeAllShopCart(String userId, Callback<HttpResult<List>> callback) {
        // buytype is fixed to "0", so only that cart type is cleared through this call.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("buytype", "0");
        queryMap.put("user_id", userId);
        SNet.getInstance().enqueue(api.removeAllShopCart(queryMap), callback);
    }

    /**
     * 删除购物车中的商品
     * @param userId
     * @param goodsId
     * @param callback
     */
    public static void removeShopCartGoodsList(String userId, String goodsId, Callback<HttpResult<List>> callback) {
        // goodsId is sent under the key goods, not goods_id as in the other cart calls, with
        // buytype fixed to "0".
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("buytype", "0");
        queryMap.put("user_id", userId);
        queryMap.put("goods", goodsId);
        SNet.getInstance().enqueue(api.removeShopCartGoodsList(queryMap), callback);
    }

    /**
     * 更新购物车商品数量
     * @param userId
     * @param callback
     */
    public static void updateShopCartGoodsNum(String userId, String goodsId,String type, String num, Callback<HttpResult<List>> callback) {
        // type is sent as flag and buytype is fixed to "0", whereas addToShopcart takes buytype
        // from the caller.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", userId);
        queryMap.put("flag", type);
        queryMap.put("buytype", "0");
        queryMap.put("goods_id", goodsId);
        queryMap.put("num", num);
        SNet.getInstance().enqueue(api.updateShopCartGoodsNum(queryMap), callback);
    }

    /**
     * 获取文章分类
     * @param callback
     */
    public static void getArticleCategoryList(String cateId, Callback<HttpResult<List<ArticleCategoryBean>>> callback) {
        // cateId is sent as cate_id; the result is a list of ArticleCategoryBean.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("cate_id", cateId);
        SNet.getInstance().enqueue(api.getArticleCategoryList(queryMap), callback);
    }


    /**
     * page becomes its decimal string, perpage is fixed at "10", and cateId is sent as cate_id.
     */
    public static void getArticleByCategoryId(int page, String cateId, Callback<HttpResult<IndustoryListResult>> callback) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("page", page + "");
        queryMap.put("perpage", "10");
        queryMap.put("cate_id", cateId);
        SNet.getInstance().enqueue(api.getArticleByCategoryId(queryMap), callback);
    }

    /**
     * 再次购买
     * @param userId
     * @param orderId
     * @param callback
     */
    public static void buyAgain(String userId, String orderId, Callback<HttpResult<List>> callback) {
        // Sends user_id and order_id; the callback is typed with a raw List.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", userId);
        queryMap.put("order_id", orderId);
        SNet.getInstance().enqueue(api.buyAgain(queryMap), callback);
    }


    /**
     * key is sent as keywords only; the result is a list of string lists.
     */
    public static void fastSearch(String key, Callback<HttpResult<List<List<String>>>> callback) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("keywords", key);
        SNet.getInstance().enqueue(api.fastSearch(queryMap), callback);
    }

    /**
     * 获取业务id
     * @param user_id
     * @param callback
     */
    public static void getYeWuIdByUserId(String user_id, Callback<HttpResult<List<User>>> callback) {
        // Sends user_id alone; the answer arrives as a list of User.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        SNet.getInstance().enqueue(api.getYeWuIdByUserId(queryMap), callback);
    }

    /**
     * 获取所有筛选条件
     * @param callback
     */
    public static void searchConditions(String gangchang_id,String pinming_id,String caizhi_id,String guige_id,String changdu_id,String store_id,String tejia_id, Callback<HttpResult<SearchConditionsBean>> callback) {
        // Uses the same filter keys as getGoodsList, plus tejia_id sent as is_tejia; the result is
        // one SearchConditionsBean.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("gangchang_id", gangchang_id);
        queryMap.put("pinming_id", pinming_id);
        queryMap.put("caizhi_id", caizhi_id);
        queryMap.put("guige_id", guige_id);
        queryMap.put("changdu_id", changdu_id);
        queryMap.put("store_id", store_id);
        queryMap.put("is_tejia", tejia_id);
        SNet.getInstance().enqueue(api.searchConditions(queryMap), callback);
    }

    /**
     * Sends user_id alone; the counts arrive as one OrderNumBean.
     */
    public static void orderNumByFlag(String user_id, Callback<HttpResult<OrderNumBean>> callback) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        SNet.getInstance().enqueue(api.orderNumByFlag(queryMap), callback);
    }

    /**
     * os is always "android"; devicetoken and m_type_id pass through as given.
     */
    public static void bindDeviceToken(String user_id, String devicetoken, String m_type_id, Callback<HttpResult<List>> callback) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("devicetoken", devicetoken);
        queryMap.put("os", "android");
        queryMap.put("m_type_id", m_type_id);
        SNet.getInstance().enqueue(api.bindDeviceToken(queryMap), callback);
    }

    /**
     * diameter is sent as zhijing, length as changdu and numberof as zhishu; the result is a list
     * of strings.
     */
    public static void calculator(String diameter, String length, String numberof, Callback<HttpResult<List<String>>> callback) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("zhijing", diameter);
        queryMap.put("changdu", length);
        queryMap.put("zhishu", numberof);
        SNet.getInstance().enqueue(api.calculator(queryMap), callback);
    }


    /**
     * 获取用户个人信息
     * @param user_id
     * @param typeid
     * @param callback
     */
    public static void getUserInfo(String user_id,String typeid, Callback<HttpResult<List<User>>> callback) {
        // Both user_id and typeid are forwarded unchanged; the user comes back inside a List.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("user_id", user_id);
        queryMap.put("typeid", typeid);
        SNet.getInstance().enqueue(api.getUserInfo(queryMap), callback);
    }


    /**
     * Returns a new map holding app=default and the given act, so each caller can add its own keys
     * without affecting any other request; getArticleDetail is the only method here that uses it.
     */
    private static Map<String, String> getQueryMap(String act) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("app", "default");
        queryMap.put("act", act);

        return queryMap;
    }
}
