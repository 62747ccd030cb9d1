/*
 * Opens the screen a push message points to, from either raw JSON or an already parsed
 * OtherContentBean. Both showDetail overloads dispatch on mobile_type_id: 1 goes to
 * appPushMessage, which switches on the mobile_type string, and 2 goes to systemPushMessage, which
 * opens mobile_linkurl when it is set and otherwise routes by the mobile_link1 and mobile_link2
 * codes. Any other id does nothing. The static start helpers each build an explicit Intent with
 * FLAG_ACTIVITY_NEW_TASK, so a Context that is not an Activity can launch them. Some targets take
 * category ids or URLs from the H5 config saved through H5ConfigUtils.
 */
package com.seltefen.oshoperuser.biz.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.seltefen.oshoperuser.beans.MessageListPageBean;
import com.seltefen.oshoperuser.beans.OrderListBean;
import com.seltefen.oshoperuser.biz.ui.ContainerActivity;
import com.seltefen.oshoperuser.biz.ui.more.CalculatorActivity;
import com.seltefen.oshoperuser.biz.ui.more.HtmlWebViewActivity;
import com.seltefen.oshoperuser.biz.ui.order.OrderDetailActivity;
import com.seltefen.oshoperuser.biz.ui.productor.ProductorListActivity;
import com.seltefen.oshoperuser.biz.ui.products.CustomerNeedsActivity;
import com.seltefen.oshoperuser.biz.ui.products.GoodsSaleListActivity;
import com.seltefen.oshoperuser.biz.ui.products.IndustryNewsListActivity;
import com.seltefen.oshoperuser.biz.ui.products.PostNeedsActivity;
import com.seltefen.oshoperuser.biz.ui.user.MineNeedsActivity;

import org.simple.eventbus.EventBus;

/**
 * <p>功能描述：推送消息点击工具类</p>
 * <p>显示消息详情</p>
 */
public class PushMessageUtils {
    /**
     * Created eagerly and holding no state, so the single instance can be shared by any caller.
     */
    private static final PushMessageUtils ourInstance = new PushMessageUtils();

    public static PushMessageUtils getInstance() {
        return ourInstance;
    }

    private PushMessageUtils() {
    }

    /**
     * Returns null when the JSON is malformed, and also for null or empty input, where Gson itself
     * returns null. Callers must check for null.
     */
    public MessageListPageBean.MessageBean.OtherContentBean getMessage(String content) {
        MessageListPageBean.MessageBean.OtherContentBean otherContentBean = null;
        try {
            Gson gson = new Gson();
            otherContentBean = gson.fromJson(content, MessageListPageBean.MessageBean.OtherContentBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return otherContentBean;
    }

    /**
     * A payload that fails to parse is ignored. For example, mobile_type_id 2 with a non-empty
     * mobile_linkurl opens the web view titled 详情, while mobile_type_id 3 opens nothing.
     */
    public void showDetail(Context context, String content) {
        MessageListPageBean.MessageBean.OtherContentBean otherContentBean = getMessage(content);
        if (otherContentBean != null) {
            if (otherContentBean.getMobile_type_id() == 1) {
                //应用内消息
                appPushMessage(context, otherContentBean);
            } else if (otherContentBean.getMobile_type_id() == 2) {
                //系统消息
                systemPushMessage(context, otherContentBean);
            }
        }
    }

    /**
     * Same dispatch as the String overload, for a bean parsed elsewhere; null is ignored.
     */
    public void showDetail(Context context, MessageListPageBean.MessageBean.OtherContentBean otherContentBean) {
        if (otherContentBean != null) {
            if (otherContentBean.getMobile_type_id() == 1) {
                //显示应用内推送消息
                appPushMessage(context, otherContentBean);
            } else if (otherContentBean.getMobile_type_id() == 2) {
                //系统公告
                systemPushMessage(context, otherContentBean);
            }
        }
    }

    private void systemPushMessage(Context context, MessageListPageBean.MessageBean.OtherContentBean otherContentBean) {
        String url = otherContentBean.getMobile_linkurl();
        // A link URL takes priority over the link codes, which are read only when it is empty.
        if (!TextUtils.isEmpty(url)) {
            startHtmlWebViewActivity(context, "详情", otherContentBean.getMobile_linkurl());
        } else {
            // For example, link1 1 with link2 6 opens the calculator, and link1 2 with link2 2
            // opens a news list titled with link4 for category link3. Unknown codes at either
            // level open nothing.
            switch (otherContentBean.getMobile_link1()) {//其中1为系统链接，2为H5动态链接
                case 1:
                    switch (otherContentBean.getMobile_link2()) {//0首页，1今日特价，2物流市场，3物流求购，4行情资讯,5客户需求，6物流算价，7关于我们8使用帮助
                        case 0:
                            startContainerActivity(context);
                            // Posted 1000 ms later on the main looper, giving the started screen
                            // time to register. The bus delivers only to subscribers registered at
                            // post time. Tab index 0 (home) is sent.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(0, "MAIN_CHOOSE_TAB");
                                }
                            }, 1000);
                            break;
                        case 1:
                            // SALE_MODE with an empty condition lists today's specials. The
                            // steel-works and warehouse modes below pass link3 as the condition id
                            // and link4 as the title.
                            startGoodsSaleListActivity(context, "今日特价", GoodsSaleListActivity.SALE_MODE, "");
                            break;
                        case 2:
                            toProductorListActivity(context);
                            break;
                        case 3:
                            startPostNeedsActivity(context);
                            break;
                        case 4:
                            // The news and help category ids and the about-us URL are read from
                            // the saved H5 config at dispatch time, so they follow the last saved
                            // config.
                            startIndustryNewsListActivity(context, "行情资讯", H5ConfigUtils.getH5Config(context).getHangqing_cateid());
                            break;
                        case 5:
                            startCustomerNeedsActivity(context);
                            break;
                        case 6:
                            startCalculatorActivity(context);
                            break;
                        case 7:
                            startHtmlWebViewActivity(context, "关于我们", H5ConfigUtils.getH5Config(context).getAboutus_h5url());
                            break;
                        case 8:
                            startIndustryNewsListActivity(context, "使用帮助", H5ConfigUtils.getH5Config(context).getHelp_cateid());
                            break;
                        default:
                            break;
                    }
                    break;
                case 2:
                    //H5动态页面
                    switch (otherContentBean.getMobile_link2()) { //0商品详情页，1需求详情，2行情资讯详情，3幫助详情
                        case 0:
                            //商品详情
                            startGoodsSaleListActivity(context, otherContentBean.getMobile_link4(), GoodsSaleListActivity.STEELWORKS_MODE, otherContentBean.getMobile_link3());
                            break;
                        case 1:
                            //需求详情
                            startGoodsSaleListActivity(context, otherContentBean.getMobile_link4(), GoodsSaleListActivity.WAREHOUSE_MODE, otherContentBean.getMobile_link3());
                            break;
                        case 2:
                            //行情资讯详情
                            startIndustryNewsListActivity(context, otherContentBean.getMobile_link4(), otherContentBean.getMobile_link3());
                            break;
                        case 3:
                            //帮助
                            startIndustryNewsListActivity(context,"使用帮助", H5ConfigUtils.getH5Config(context).getHelp_cateid());
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void appPushMessage(Context context, MessageListPageBean.MessageBean.OtherContentBean otherContentBean) {
        // "link" and "customer" are matched but open nothing, and unknown types leave the switch
        // the same way.
        switch (otherContentBean.getMobile_type()) {
            case "order": //跳转订单页面
                OrderListBean.OrderBean orderBean = new OrderListBean.OrderBean();
                OrderListBean.OrderBean.OrderBaseBean baseBean = new OrderListBean.OrderBean.OrderBaseBean();
                // The order screen gets a bean that holds only the order id, with mobile_id turned
                // into text by string concatenation.
                baseBean.setOrder_id("" + otherContentBean.getMobile_id());
                orderBean.setBase(baseBean);
                startOrderDetailActivity(context, orderBean);
                break;
            case "xuqiu": //跳转需求页面
                startMineNeedsActivity(context);
                break;
            case "link": //链接跳转
                break;
            case "customer": //联系客服
                break;
        }
    }

    /**
     * The id passed in travels under the "condition" key, alongside "title" and "mode".
     */
    public static void startGoodsSaleListActivity(Context context, String title, int mode, String id) {
        Intent intent = new Intent(context, GoodsSaleListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("mode", mode);
        intent.putExtra("condition", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toProductorListActivity(Context context) {
        Intent intent = new Intent(context, ProductorListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startPostNeedsActivity(Context context) {
        Intent intent = new Intent(context, PostNeedsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The id travels under the "menuId" key, alongside the title.
     */
    public static void startIndustryNewsListActivity(Context context, String title, String id) {
        Intent intent = new Intent(context, IndustryNewsListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("menuId", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startCustomerNeedsActivity(Context context) {
        Intent intent = new Intent(context, CustomerNeedsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startCalculatorActivity(Context context) {
        Intent intent = new Intent(context, CalculatorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startHtmlWebViewActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, HtmlWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startOrderDetailActivity(Context context, OrderListBean.OrderBean bean) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // The bean is passed whole under the "orderBean" key.
        intent.putExtra("orderBean", bean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startMineNeedsActivity(Context context) {
        Intent intent = new Intent(context, MineNeedsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts the main container with no extras. The push path picks its tab afterwards through the
     * delayed MAIN_CHOOSE_TAB post.
     */
    public static void startContainerActivity(Context context) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
