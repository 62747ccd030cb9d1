/*
 * Drives the order screens under Robolectric against the stub server, which restartServer reloads
 * before every test and closeAll tidies after. Each test signs in, usually places a fresh one-ton
 * order through ApiService with placeOrder, then opens the all-orders list, where that order
 * always arrives at the top above the seven seeded ones. Staff actions such as accepting a payment
 * or shipping are applied directly on the server object, so the screens only see them after a
 * pull-to-refresh or a reopen. The picture helpers answer the image selector the screen launched,
 * which is how proofs of payment are uploaded.
 */
package com.seltefen.oshoperuser;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.beans.AddressBean;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.OrderInfoBean;
import com.seltefen.oshoperuser.biz.ui.ContainerActivity;
import com.seltefen.oshoperuser.biz.ui.order.MyOrderListActivity;
import com.seltefen.oshoperuser.biz.ui.order.OrderDetailActivity;
import com.seltefen.oshoperuser.biz.ui.products.GoodsSaleListActivity;
import com.seltefen.oshoperuser.biz.ui.user.EvaluateActivity;
import com.seltefen.oshoperuser.biz.ui.user.EvaluateListActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.seltefen.oshoperuser.CartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders (tabs, cancel, delete, payment proof, receipt, buy again), the order detail, evaluating and push messages. */
@Config(qualifiers = "w400dp-h1400dp")
public class OrderTest extends AppTestBase {

    /** The seeded buyer's orders in stubs/server/data.json, one in each status the tabs ask for. */
    static final int SEEDED = 7;

    /**
     * Every test places or changes orders, so each one starts from the seeded data again, and the
     * SEEDED counts stay right.
     */
    @Before
    public void freshServer() throws Exception {
        restartServer();
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    /** Orders one ton of goods 1 as checkout does (online payment); delivery "1" goes to the default address. */
    static OrderInfoBean placeOrder(String payType, String delivery) {
        // The cart has to hold goods 1 before createOrder is called, as at checkout; the one ton
        // ordered shows in the list as 1.000吨 at ¥3650.00.
        addToCart("1");
        HttpResult<List<AddressBean>> address = call(c -> ApiService.getDefaultAddress(uid(), c));
        // Any delivery other than "1" sends an empty address id; for "1" the first default address
        // is used, so the seeded buyer must have one.
        String addressId = delivery.equals("1") ? address.getData().get(0).getAddr_id() : "";
        HttpResult<OrderInfoBean> order = call(c -> ApiService.createOrder("0", uid(), payType, "1", delivery, "周一上午提货", addressId, c));
        return order.getData();
    }

    /** Pays (by proof, which staff accept) and confirms receipt of the order, as the detail screen does. */
    static void payAndReceive(String orderId) {
        // 1000 is the code these tests treat as success; each of the three steps must pass before
        // the next makes sense, because receipt is confirmed only on a paid order.
        assertEquals(1000, call(c -> ApiService.postPayImg(uid(), orderId, "http://127.0.0.1/proof.png", c)).getCode());
        server.acceptPayment(orderId);
        assertEquals(1000, call(c -> ApiService.sureOrder(uid(), orderId, c)).getCode());
    }

    /** 我的订单 (all orders) once it holds that many orders. */
    static Activity openOrders(int count) {
        Activity list = start(new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class).putExtra("status", ""));
        // The list loads asynchronously, so waiting on the count means the new order (SEEDED + 1
        // after placeOrder) has arrived before any row is read.
        waitFor(() -> count(screen(list)) == count);
        return list;
    }

    /** How many orders the list holds, drawn or not. */
    static int count(View list) {
        ListView lv = list.findViewById(R.id.lvContent);
        // getCount comes from the adapter and includes footer views; subtracting them leaves only
        // the orders, laid out or not.
        return lv.getCount() - lv.getFooterViewsCount();
    }

    /**
     * Triggers the pull-to-refresh as if the user dragged it, so the list reloads and picks up
     * changes made directly on the server.
     */
    static void pullToRefresh(View list) {
        ((PtrClassicFrameLayout) list.findViewById(R.id.ptrFrame)).autoRefresh();
        quiet();
    }

    static Activity openFirstOrder(Activity orders) {
        ListView lv = orders.findViewById(R.id.lvContent);
        // Position 0 is the newest order in these tests, the one just placed; the click makes the
        // list start OrderDetailActivity, whose intent start then brings up.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        return start(started(OrderDetailActivity.class));
    }

    /** Answers the image selector the screen opened with one small picture written to the cache dir. */
    static void pickPicture(Activity screen) {
        pickPictures(screen, 1);
    }

    static void pickPictures(Activity screen, int count) {
        // The intent the screen sent to the image selector is fetched first, so the result below
        // is delivered as the answer to that request.
        Intent asked = started(ImageSelectorActivity.class);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File picture = new File(screen.getCacheDir(), "proof" + i + ".png");
            try (OutputStream out = new FileOutputStream(picture)) {
                // A real 40×30 PNG is written so the screen has a file it can decode and compress;
                // a path with no file behind it makes the screen report 图片压缩失败 instead.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                // Failing to write the picture fails the test at once rather than going on with a
                // missing file.
                throw new AssertionError(e);
            }
            paths.add(picture.getPath());
        }
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(ImageSelectorActivity.OUTPUT_LIST, paths));
    }

    @Test
    public void myOrdersListsOrdersByTabAndAnOrderIsCancelledThenDeleted() {
        signIn();
        // Pay type "0" with delivery "0" gives ¥3650.00 subtotal and ¥3660.00 total, which the
        // first row below must show.
        String sn = placeOrder("0", "0").getOrder_sn_main();
        View list = screen(openOrders(SEEDED + 1));
        assertEquals("订单编号：" + sn + "|待审核|张家港沙钢库|螺纹钢|HRB400E|Φ12*9m|¥3650.00/吨|沙钢|张家港沙钢库|1.000吨|小计：¥3650.00"
                + "|共1.000吨  合计：¥3660.00|取消订单|上传支付凭证", rows(list).get(0));
        // The cancelled tab holds one seeded order, so a single cancelled row proves the tab
        // filters.
        click(list.findViewById(R.id.cbCanceled));
        waitFor(() -> rows(list).size() == 1 && rows(list).get(0).contains("已取消"));
        click(list.findViewById(R.id.cbAll));
        waitFor(() -> count(list) == SEEDED + 1);

        click(row(list, sn).findViewById(R.id.tvCancelOrder));
        confirm("确定取消订单？");
        // A cancelled order stays at the top of the all tab, now labelled 已取消; the cancelled tab
        // then holds two orders.
        waitFor(() -> rows(list).get(0).contains(sn + "|已取消"));
        assertEquals("订单已取消", toast());
        click(list.findViewById(R.id.cbCanceled));
        waitFor(() -> rows(list).size() == 2);
        // Delete is only offered on cancelled orders, so the test switches to that tab before
        // deleting.
        click(row(list, sn).findViewById(R.id.tvDelete));
        confirm("确定删除订单？");
        waitFor(() -> rows(list).size() == 1 && !rows(list).get(0).contains(sn));
        assertEquals("订单已删除", toast());
    }

    @Test
    public void aProofOfPaymentThenConfirmingReceiptAndBuyingAgainFillTheCart() {
        signIn();
        OrderInfoBean order = placeOrder("0", "0");
        String sn = order.getOrder_sn_main();
        ContainerActivity main = start(ContainerActivity.class);
        Activity orders = openOrders(SEEDED + 1);
        View list = screen(orders);
        click(row(list, sn).findViewById(R.id.tvUploadPayImage));
        pickPicture(orders);
        // The upload button's own text turns to the waiting-for-review text once the proof is
        // stored.
        waitFor(() -> text(row(list, sn), R.id.tvUploadPayImage).equals("凭证已上传，等待审核"));
        assertEquals("凭证已上传", toast());

        // Staff acceptance happens on the server only; without the refresh the row would still
        // show 待审核.
        server.acceptPayment(order.getOrder_id());
        pullToRefresh(list);
        waitFor(() -> rows(list).get(0).contains(sn + "|待收货"));
        click(row(list, sn).findViewById(R.id.tvSureGet));
        confirm("是否确认收货？");
        waitFor(() -> rows(list).get(0).contains(sn + "|已完成"));

        // Buying again finishes the orders screen and switches the main container to page 2, where
        // the cart tab must list goods 1 again.
        click(row(list, sn).findViewById(R.id.tvReBuyGoods));
        confirm("确定再买一次？");
        waitFor(orders::isFinishing);
        assertEquals("已加入购物车", toast());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        waitFor(() -> rows(cartTab(main)).contains(LINE_1));
    }

    @Test
    public void theOrderDetailShowsTheOrderAndKeepsAProofOfPaymentForStaffToCheck() {
        // Granting the picture permissions up front lets the upload tap go straight to the image
        // selector.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        signIn();
        // Cash on delivery to the default address: the ¥30.00 freight makes the total ¥3690.00,
        // ¥30 more than the ¥3660.00 of the pickup order.
        placeOrder("1", "1");
        Activity detail = openFirstOrder(openOrders(SEEDED + 1));
        View d = screen(detail);
        assertEquals("待审核", text(d, R.id.tvStatus));
        assertEquals("支付方式：货到付款", text(d, R.id.tvPayType));
        assertEquals("配送方式：送货上门", text(d, R.id.tvPostType));
        assertEquals("张伟    13800000000\n上海市 上海市 宝山区 长江西路100号鑫诚工地", text(d, R.id.tvPostAddress));
        assertEquals("运费（含税）：¥30.00", text(d, R.id.tvTransFee));
        assertEquals("¥3690.00", text(d.findViewById(R.id.llOrderTotalPrice), R.id.tvTotalPrice));
        assertEquals("订单备注：周一上午提货", text(d, R.id.tvOrderRemark));
        assertEquals(View.GONE, d.findViewById(R.id.llHasPay).getVisibility());
        assertTrue(rows(d).get(0).contains("Φ12*9m"));

        // Lets 600 ms of main-looper time pass so that delayed work the detail screen schedules on
        // opening has run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(d.findViewById(R.id.tvUploadPayImage));
        pickPicture(detail);
        waitFor(() -> text(d, R.id.tvUploadPayImage).equals("凭证已上传，等待审核"));
        assertEquals("凭证已上传", toast());
        assertEquals("待审核", text(d, R.id.tvStatus));
        // The order still holds its one goods line and, while the proof waits for review, receipt
        // cannot be confirmed.
        assertEquals(1, ((ViewGroup) d.findViewById(R.id.llContainer)).getChildCount());
        assertEquals(View.GONE, d.findViewById(R.id.tvSureGet).getVisibility());
    }

    @Test
    public void staffAcceptThePaymentThenShipTheOrderWhichTheBuyerReceivesFromTheDetail() {
        signIn();
        OrderInfoBean order = placeOrder("0", "0");
        String sn = order.getOrder_sn_main();
        assertEquals(1000, call(c -> ApiService.postPayImg(uid(), order.getOrder_id(), "http://127.0.0.1/proof.png", c)).getCode());
        server.acceptPayment(order.getOrder_id());
        Activity orders = openOrders(SEEDED + 1);
        View list = screen(orders);
        waitFor(() -> rows(list).get(0).contains(sn + "|待收货"));
        // The accepted but unshipped order reads 待收货 in the all tab, yet the cbSureGet tab leaves
        // it out and shows only the one seeded order.
        click(list.findViewById(R.id.cbSureGet));
        waitFor(() -> rows(list).size() == 1 && !rows(list).get(0).contains(sn));

        server.shipOrder(order.getOrder_id());
        pullToRefresh(list);
        // Once shipped it joins that tab, which then holds two orders with this one at the top as
        // 已发货.
        waitFor(() -> rows(list).size() == 2 && rows(list).get(0).contains(sn + "|已发货"));
        Activity detail = openFirstOrder(orders);
        View d = screen(detail);
        assertEquals("已发货", text(d, R.id.tvStatus));
        click(d.findViewById(R.id.tvSureGet));
        confirm("是否确认收货？");
        waitFor(() -> text(d, R.id.tvStatus).equals("已完成"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tvReBuyGoods).getVisibility());
        // Confirming receipt in the detail also updates the list behind it, with no
        // pull-to-refresh, so the order leaves the cbSureGet tab.
        waitFor(() -> rows(list).size() == 1 && !rows(list).get(0).contains(sn));
    }

    @Test
    public void cancellingInTheDetailRefreshesTheListAndARefusedPermissionBlocksTheProof() {
        signIn();
        placeOrder("0", "0");
        Activity orders = openOrders(SEEDED + 1);
        Activity detail = openFirstOrder(orders);
        // -1 is PackageManager.PERMISSION_DENIED; after this refusal the upload tap must open no
        // screen at all.
        detail.onRequestPermissionsResult(1100, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertEquals("手机访问权限被禁止,请开启权限", toast());
        click(detail.findViewById(R.id.tvUploadPayImage));
        assertNull(nextScreen());

        click(detail.findViewById(R.id.tvCancelOrder));
        // The detail's dialog wording differs from the list's 确定取消订单？, so confirm must match this
        // text.
        confirm("确认取消订单？");
        waitFor(detail::isFinishing);
        // The list behind the detail is refreshed by the cancel, and the order shows 已取消 at the
        // top.
        waitFor(() -> rows(screen(orders)).get(0).contains("已取消"));
    }

    @Test
    public void aFinishedOrderIsEvaluatedAndTheEvaluationIsListedAndShownReadOnly() {
        signIn();
        OrderInfoBean order = placeOrder("0", "0");
        String sn = order.getOrder_sn_main();
        // Only a paid and received order is offered for evaluation, so both steps are done through
        // the API first.
        payAndReceive(order.getOrder_id());
        View list = screen(openOrders(SEEDED + 1));
        click(list.findViewById(R.id.cbEvaluate));
        // The evaluate tab holds one seeded order plus this one.
        waitFor(() -> rows(list).size() == 2);
        click(row(list, sn).findViewById(R.id.tvComment));
        Activity evaluate = start(started(EvaluateActivity.class));
        assertEquals("张家港沙钢库", text(screen(evaluate), R.id.tvWarehouseName));
        ((RatingBar) evaluate.findViewById(R.id.ratingSpeed)).setRating(4);
        ((RatingBar) evaluate.findViewById(R.id.ratingService)).setRating(3);
        click(evaluate.findViewById(R.id.btnSubmit));
        waitFor(evaluate::isFinishing);
        assertEquals("评价成功", toast());

        View evaluations = screen(start(EvaluateListActivity.class));
        waitFor(() -> rows(evaluations).size() == 2);
        assertTrue(rows(evaluations).get(0).startsWith("张家港沙钢库"));
        // The service rating of 3 set above must come back in the evaluation list row for that
        // warehouse.
        assertEquals(3f, ((RatingBar) row(evaluations, "张家港沙钢库").findViewById(R.id.ratingService)).getRating(), 0);

        pullToRefresh(list);
        // After evaluating, a refresh drops the order from the evaluate tab, and it appears in the
        // finished tab, where the evaluation opens read-only.
        waitFor(() -> rows(list).size() == 1 && !rows(list).get(0).contains(sn));
        click(list.findViewById(R.id.cbFinish));
        waitFor(() -> rows(list).size() == 2);
        click(row(list, sn).findViewById(R.id.tvEvaluateDetail));
        View shown = screen(start(started(EvaluateActivity.class)));
        assertEquals(4f, ((RatingBar) shown.findViewById(R.id.ratingSpeed)).getRating(), 0);
        assertTrue(((RatingBar) shown.findViewById(R.id.ratingSpeed)).isIndicator());
        assertEquals(View.GONE, shown.findViewById(R.id.btnSubmit).getVisibility());
    }

    @Test
    public void aTappedPushOpensTheOrderItNamesAndTodaysSpecials() {
        signIn();
        String orderId = placeOrder("1", "1").getOrder_id();
        PushAgent push = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        UMessage order = new UMessage();
        // The order id is spliced in unquoted, so this JSON is only valid while the server issues
        // numeric ids; a mobile_type of order makes the tap open that order's detail.
        order.custom = "{\"mobile_type_id\":1,\"mobile_type\":\"order\",\"mobile_id\":" + orderId + "}";
        push.click(order);
        View detail = screen(start(started(OrderDetailActivity.class)));
        // Same pay type and delivery as the detail test, so the total again settles at ¥3690.00
        // once loaded.
        waitFor(() -> text(detail.findViewById(R.id.llOrderTotalPrice), R.id.tvTotalPrice).equals("¥3690.00"));
        assertEquals("待审核", text(detail, R.id.tvStatus));

        UMessage specials = new UMessage();
        // Type 2 opens the goods sale list, whose title extra must be 今日特价.
        specials.custom = "{\"mobile_type_id\":2,\"mobile_link1\":1,\"mobile_link2\":1}";
        push.click(specials);
        assertEquals("今日特价", started(GoodsSaleListActivity.class).getStringExtra("title"));
    }

    @Test
    public void aRefusedPermissionIsNotAskedForAgainUntilTheListComesBack() {
        signIn();
        Activity orders = openOrders(SEEDED);
        // Takes the most recent controller in STARTED to drive the orders screen's lifecycle
        // directly.
        ActivityController<?> list = STARTED.get(STARTED.size() - 1);
        // Opening the list asks for a permission; the request object is kept to compare identities
        // later.
        Object asked = shadowOf(orders).getLastRequestedPermission();
        assertNotNull(asked);
        list.pause();
        orders.onRequestPermissionsResult(1100, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        list.resume();
        // A pause and resume after a refusal must not ask again, so the last request is still the
        // same object.
        assertSame(asked, shadowOf(orders).getLastRequestedPermission());
        list.pause().stop().restart().resume();
        // A full stop and restart counts as coming back to the list, and the permission is asked
        // for anew.
        assertNotSame(asked, shadowOf(orders).getLastRequestedPermission());
    }

    @Test
    public void aPictureThatCannotBeCompressedIsReportedAndTheNextPictureIsUploaded() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        signIn();
        String sn = placeOrder("0", "0").getOrder_sn_main();
        Activity orders = openOrders(SEEDED + 1);
        // The path points at no file, so compressing it fails and the screen must report it rather
        // than upload.
        Intent missing = new Intent().putExtra(ImageSelectorActivity.OUTPUT_LIST, new ArrayList<>(List.of("/nowhere/proof.png")));
        click(row(screen(orders), sn).findViewById(R.id.tvUploadPayImage));
        shadowOf(orders).receiveResult(started(ImageSelectorActivity.class), Activity.RESULT_OK, missing);
        waitFor(() -> toast().equals("图片压缩失败"));

        Activity detail = openFirstOrder(orders);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Clears the list's earlier failure toast so the wait below can only pass on the detail
        // screen's own report.
        ShadowToast.reset();
        click(detail.findViewById(R.id.tvUploadPayImage));
        shadowOf(detail).receiveResult(started(ImageSelectorActivity.class), Activity.RESULT_OK, missing);
        waitFor(() -> toast().equals("图片压缩失败"));
        click(detail.findViewById(R.id.tvUploadPayImage));
        pickPicture(detail);
        waitFor(() -> text(screen(detail), R.id.tvUploadPayImage).equals("凭证已上传，等待审核"));
    }
}
