/*
 * Drives the cart tab and the checkout screens against a new StubServer for each test, and
 * provides the static screen helpers that other test classes reuse. Screens are started through
 * start, which records each controller in STARTED so that closeAll can destroy them in reverse
 * order after quiet has let their answers arrive. Assertions read the screen as drawn: rows
 * flattens each visible list child into its shown texts joined by "|", and click refuses hidden or
 * disabled views. call sets up server state through the app's own callback type.
 */
package com.seltefen.oshoperuser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.seltefen.base.net.INet;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.ui.LoginModuleActivity;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.User;
import com.seltefen.oshoperuser.biz.fragments.MainTabFragmentThree;
import com.seltefen.oshoperuser.biz.ui.ContainerActivity;
import com.seltefen.oshoperuser.biz.ui.order.CreateOrderSuccessActivity;
import com.seltefen.oshoperuser.biz.ui.order.SettlementActivity;
import com.seltefen.oshoperuser.biz.ui.products.GoodsSaleListActivity;
import com.seltefen.oshoperuser.biz.ui.products.GoodsSearchActivity;
import com.seltefen.oshoperuser.biz.ui.user.UserInfoActivity;
import com.seltefen.oshoperuser.biz.utils.UserUtils;
import com.seltefen.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab (lines by warehouse, selection, quantities, deleting) and checkout; the screen helpers of the order and needs tests. */
@Config(qualifiers = "w400dp-h1400dp")
public class CartTest extends AppTestBase {
    /**
     * A drawn cart line as rows returns it: each visible text of the row, in view order, joined by
     * "|".
     */
    static final String LINE_1 = "螺纹钢|HRB400E|Φ12*9m|沙钢|¥3650.00|－|1.000吨|＋";
    static final String LINE_4 = "螺纹钢|HRB500E|Φ25*12m|宝钢|¥3860.00|－|1.000吨|＋";
    /**
     * Static so that helpers called from other test classes record their screens too; it is
     * emptied only by closeAll.
     */
    static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @Before
    public void freshServer() throws Exception {
        restartServer();
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    static void restartServer() throws Exception {
        server.stop();
        // The field is reassigned so that AppTestBase.stopServer stops this instance once the
        // class is done.
        server = StubServer.start(StubServer.configuredPort());
    }

    /** Destroys the test's screens once their answers are in, so that they leave the event bus. */
    static void closeAll() {
        // Waiting first lets answers in flight reach their screens before those screens are
        // destroyed.
        quiet();
        // Reverse order tears down the most recently started screen first, the way a back stack
        // unwinds.
        for (int i = STARTED.size() - 1; i >= 0; i--) STARTED.get(i).pause().stop().destroy();
        STARTED.clear();
    }

    /** Starts the screen the intent names, as the system would, once it has loaded. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            // The screen's class comes from the intent's component, so intents captured by started
            // can be passed straight in; setup runs the screen through create, start and resume.
            ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
            STARTED.add(c.setup());
            // quiet returns once the screen's first requests have been answered and handled.
            quiet();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The screen the app starts next (passing over permission requests), checked by its class. */
    static Intent started(Class<?> screen) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the holder keeps the first one
        // found and later checks of the condition do not look again.
        waitFor(() -> next[0] != null || (next[0] = nextScreen()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static Intent nextScreen() {
        Intent next;
        // Permission requests are also started as activities; they are skipped so that the next
        // real screen is returned, or null if none was started.
        do next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()));
        return next;
    }

    /** An API call made the way the app's own screens make it (setting up what other screens did); returns the answer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T extends HttpResult<?>> T call(Consumer<INet.SimpleCallback> request) {
        // Only onLoadSuccess records an answer, so a request that never reaches it ends in
        // waitFor's timeout after ten seconds.
        List<Object> answers = new ArrayList<>();
        request.accept(new INet.SimpleCallback() {
            @Override
            protected void onLoadSuccess(Object result) {
                answers.add(result);
            }
        });
        waitFor(() -> !answers.isEmpty());
        return (T) answers.get(0);
    }

    static String uid() {
        return UserUtils.getUser(RuntimeEnvironment.getApplication()).getUser_id();
    }

    /** Adds one ton of each goods to the signed-in user's cart, as a goods row's + does. */
    static void addToCart(String... goodsIds) {
        // Each add must answer with code 1000.
        for (String id : goodsIds) assertEquals(1000, call(c -> ApiService.addToShopcart("0", uid(), id, "1", "0", c)).getCode());
    }

    /** Opens the main screen's cart tab once it shows the cart. */
    static View openCart() {
        ContainerActivity main = start(ContainerActivity.class);
        click(main.findViewById(R.id.ibMenuThree));
        View cart = cartTab(main);
        // The tab loads its cart asynchronously, so the view is returned only once rows are drawn.
        waitFor(() -> !rows(cart).isEmpty());
        return cart;
    }

    static View cartTab(ContainerActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainTabFragmentThree) return f.getView();
        }
        // Reached when no attached fragment is a MainTabFragmentThree.
        throw new AssertionError("no cart tab");
    }

    /** Taps the view as a user would: on a drawn screen, then lets the screen react. */
    static void click(View v) {
        // The looper is idled before the tap because ButterKnife ignores a click until the looper
        // has run after the previous one, and idled after it so that the screen's reaction is
        // done.
        shadowOf(Looper.getMainLooper()).idle();
        // A hidden or disabled view fails the test here instead of taking a click that no user
        // could make.
        assertTrue("not on screen: " + v, v.isShown() && v.isEnabled());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the question the shown TipDialogFragment asks. */
    static void confirm(String question) {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView title = d == null ? null : d.findViewById(R.id.tvTitle);
            // Matches the latest dialog by its title text, so an older dialog still showing does
            // not satisfy the wait.
            return d.isShowing() && title != null && question.equals(title.getText().toString());
        });
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
    }

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A text of the cart's bottom bar (the rows have their own tvCount). */
    static String footer(View cart, int id) {
        return text(cart.findViewById(R.id.rlCounter), id);
    }

    static String toast() {
        // A missing toast reads as an empty string, so comparisons never see null.
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast().toString();
    }

    static List<String> rows(View screen) {
        return rows(screen, R.id.lvContent);
    }

    /** The items of the list as drawn, each row's shown texts joined by "|". */
    static List<String> rows(View screen, int listId) {
        List<String> out = new ArrayList<>();
        for (View row : items(screen.findViewById(listId))) out.add(texts(row));
        return out;
    }

    /** The row of the screen's list lvContent that shows the text. */
    static View row(View screen, String containing) {
        // Matching is by substring of the joined texts, so part of a line, such as "Φ25*12m|宝钢",
        // picks the first row that contains it.
        for (View row : items(screen.findViewById(R.id.lvContent))) if (texts(row).contains(containing)) return row;
        throw new AssertionError("no row with " + containing + " in " + rows(screen));
    }

    /** The list's drawn rows that show items (not its load-more footer). */
    static List<View> items(ViewGroup list) {
        shadowOf(Looper.getMainLooper()).idle();
        // Only laid-out rows are children, so rows below the screen are not seen; the class's tall
        // w400dp-h1400dp screen leaves room for more of them.
        int n = list.getChildCount();
        if (list instanceof ListView) {
            ListView lv = (ListView) list;
            // The adapter count includes footers and counts from the first visible position: for 5
            // items plus a load-more footer scrolled to the top, the count is 6 and at most 6 − 1
            // − 0 = 5 children are taken, leaving the footer out.
            n = Math.min(n, lv.getCount() - lv.getFooterViewsCount() - lv.getFirstVisiblePosition());
        }
        List<View> out = new ArrayList<>();
        for (int i = 0; i < n; i++) out.add(list.getChildAt(i));
        return out;
    }

    static String texts(View v) {
        // Views that are not VISIBLE contribute nothing, nor do their children, so hidden parts of
        // a row drop out of the joined text.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Buttons, EditTexts and CheckBoxes are TextViews too, so a button's label such as "＋"
        // appears in the line.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = texts(((ViewGroup) v).getChildAt(i));
            // Empty results are skipped so that no doubled "|" appears; LINE_1 is the result for
            // one cart line.
            if (!t.isEmpty()) sb.append(sb.length() > 0 ? "|" : "").append(t);
        }
        return sb.toString();
    }

    /** Opens checkout for the selected lines, as the cart's 结算 does, once it shows their total. */
    static Activity checkout(String total) {
        // Opens checkout directly with buyType "0" instead of going through the cart tab.
        Activity settle = start(new Intent(RuntimeEnvironment.getApplication(), SettlementActivity.class).putExtra("buyType", "0"));
        waitFor(() -> text(screen(settle), R.id.tvTotalPrice).equals(total));
        return settle;
    }

    /** Submits the order (the agreement is ticked from the start); returns the order-submitted screen. */
    static View submit(Activity settle) {
        click(settle.findViewById(R.id.btnSubmit));
        // The settlement screen closes itself after a successful order, which the 下单成功 toast
        // confirms.
        waitFor(settle::isFinishing);
        assertEquals("下单成功", toast());
        // The order-submitted screen is the next started activity; start runs it and waits for its
        // answers.
        return screen(start(started(CreateOrderSuccessActivity.class)));
    }

    @Test
    public void onePlusOnASaleListOverTheMainScreenOrOnTheSearchScreenAddsTheGoodsOnce() {
        signIn();
        ContainerActivity main = start(ContainerActivity.class);
        click(main.findViewById(R.id.rlSaleGoods));
        // The sale list opens over the main screen as a separate activity, found through the next
        // started intent.
        View sale = screen(start(started(GoodsSaleListActivity.class)));
        click(row(sale, "Φ20*12m").findViewById(R.id.ivAdd));
        quiet();
        assertEquals("3x1.000", GoodsTest.cart("0"));
        assertEquals("1", text(sale, R.id.tvShopCartNum));

        // The search screen is started while the sale list is still open, and its add goes to the
        // same cart, which then holds both lines.
        GoodsSearchActivity search = start(GoodsSearchActivity.class);
        GoodsTest.search(search, "HRB500E");
        // Results load asynchronously, so quiet is needed before the row can be found.
        quiet();
        click(row(screen(search), "Φ25*12m").findViewById(R.id.ivAdd));
        quiet();
        assertEquals("3x1.000,4x1.000", GoodsTest.cart("0"));
    }

    @Test
    public void theCartTabShowsTheUsersCartGroupedByWarehouseWithTotals() {
        signIn();
        addToCart("1", "2", "4");
        View cart = openCart();
        // Warehouse names are rows of their own, so three lines in two warehouses make five rows.
        assertEquals(Arrays.asList("张家港沙钢库", LINE_1, "螺纹钢|HRB400E|Φ16*12m|沙钢|¥3620.00|－|1.000吨|＋", "上海宝山钢材仓库", LINE_4), rows(cart));
        // 3650.00 + 3620.00 + 3860.00 = 11130.00, and three lines of 1.000 ton each make 3.000.
        assertEquals("11130.00", footer(cart, R.id.tvTotalPrice));
        assertEquals("3.000", footer(cart, R.id.tvCount));
        assertEquals("结算(3)", text(cart, R.id.btnSubmit));
        // tvMenuThreeNum is the tab bar's badge, read from the activity's root because it lies
        // outside the cart view.
        assertEquals("3", text(cart.getRootView(), R.id.tvMenuThreeNum));
    }

    @Test
    public void togglingALineAWarehouseOrTheWholeCartChangesWhatIsSettled() {
        signIn();
        addToCart("1", "2", "4");
        View cart = openCart();
        // Unticking LINE_1 leaves 3620.00 + 3860.00 = 7480.00 selected, and its warehouse box
        // unticks because not all of that warehouse's lines are selected.
        click(row(cart, LINE_1).findViewById(R.id.cbGoods));
        waitFor(() -> text(cart, R.id.btnSubmit).equals("结算(2)"));
        assertEquals("7480.00", footer(cart, R.id.tvTotalPrice));
        assertFalse(((CheckBox) row(cart, "张家港沙钢库").findViewById(R.id.cbStore)).isChecked());

        // Ticking the warehouse selects both of its lines again; with every line selected, the
        // cart-wide box ticks too.
        click(row(cart, "张家港沙钢库").findViewById(R.id.cbStore));
        waitFor(() -> text(cart, R.id.btnSubmit).equals("结算(3)"));
        assertTrue(((CheckBox) cart.findViewById(R.id.cbAll)).isChecked());

        // Unticking the cart-wide box clears every line; checking out with nothing selected is
        // refused with a toast.
        click(cart.findViewById(R.id.cbAll));
        waitFor(() -> text(cart, R.id.btnSubmit).equals("结算(0)"));
        assertEquals("0.00", footer(cart, R.id.tvTotalPrice));
        click(cart.findViewById(R.id.btnSubmit));
        assertEquals("请选择结算商品!", toast());
    }

    @Test
    public void typingAQuantitySetsTheLineAndTheServerRefusesMoreThanTheStock() {
        signIn();
        addToCart("1", "2");
        View cart = openCart();
        click(row(cart, LINE_1).findViewById(R.id.tvCount));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText count = dialog.findViewById(R.id.etGoodsCount);
        assertEquals("1.000", count.getHint().toString());
        // An invalid number is refused as it is typed, before the dialog is submitted.
        count.setText("2.5x");
        assertEquals("请输入合法的数量", toast());
        count.setText("999");
        // A quantity over stock still closes the dialog; the refusal arrives later from the server
        // as a toast naming the stock.
        click(dialog.findViewById(R.id.btnSubmit));
        assertFalse(dialog.isShowing());
        waitFor(() -> toast().equals("库存不足，当前库存180.000吨"));

        click(row(cart, LINE_1).findViewById(R.id.tvCount));
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etGoodsCount)).setText("2.5");
        click(dialog.findViewById(R.id.btnSubmit));
        // 2.5 × 3650.00 = 9125.00, plus the untouched 3620.00 line, gives 12745.00, and 2.5 + 1.0
        // = 3.500 tons.
        waitFor(() -> footer(cart, R.id.tvTotalPrice).equals("12745.00"));
        assertEquals("修改成功", toast());
        assertEquals("3.500", footer(cart, R.id.tvCount));
        row(cart, "Φ12*9m|沙钢|¥3650.00|－|2.500吨");
    }

    @Test
    public void plusAndMinusChangeALineByOneTonAndTheLastMinusEmptiesTheCart() {
        signIn();
        addToCart("1");
        View cart = openCart();
        click(row(cart, LINE_1).findViewById(R.id.btnPlus));
        waitFor(() -> footer(cart, R.id.tvCount).equals("2.000"));
        // LINE_1 no longer matches at 2.000 tons, so the row is found by its quantity.
        click(row(cart, "2.000吨").findViewById(R.id.btnMinus));
        waitFor(() -> footer(cart, R.id.tvCount).equals("1.000"));
        assertEquals(View.GONE, cart.findViewById(R.id.emptyView).getVisibility());

        // Minus at 1.000 ton removes the line instead of going to zero; the empty view shows, the
        // bottom bar hides and the tab badge disappears.
        click(row(cart, LINE_1).findViewById(R.id.btnMinus));
        waitFor(() -> cart.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, cart.findViewById(R.id.rlCounter).getVisibility());
        assertEquals(View.GONE, cart.getRootView().findViewById(R.id.tvMenuThreeNum).getVisibility());
    }

    @Test
    public void inEditModeMarkedLinesAWarehouseOrEverythingIsDeleted() {
        signIn();
        addToCart("1", "2", "4", "5");
        View cart = openCart();
        // rlRightMenu switches the cart into edit mode, where ticked lines are marked for deleting
        // rather than for settling.
        click(cart.findViewById(R.id.rlRightMenu));
        assertEquals("完成", text(cart, R.id.tvRightMenuOnBg));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.rlEdit).getVisibility());
        click(cart.findViewById(R.id.btnDelete));
        assertEquals("请选择要删除的商品", toast());

        click(row(cart, "Φ25*12m|宝钢").findViewById(R.id.cbGoods));
        assertEquals("删除（1）", text(cart, R.id.btnDelete));
        click(cart.findViewById(R.id.btnDelete));
        waitFor(() -> rows(cart).size() == 5);
        assertFalse(rows(cart).contains("上海宝山钢材仓库"));

        click(row(cart, "张家港沙钢库").findViewById(R.id.cbStore));
        assertEquals("删除（2）", text(cart, R.id.btnDelete));
        // The warehouse box marks both of its lines, so two are deleted and only the last
        // warehouse's two rows remain.
        click(cart.findViewById(R.id.btnDelete));
        waitFor(() -> rows(cart).size() == 2);
        assertEquals("南京梅山仓库", rows(cart).get(0));

        // The edit-mode box marks everything, and deleting empties the cart; leaving edit mode
        // restores the 编辑 label.
        click(cart.findViewById(R.id.cbEditToggleAll));
        click(cart.findViewById(R.id.btnDelete));
        waitFor(() -> cart.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        click(cart.findViewById(R.id.rlRightMenu));
        assertEquals("编辑", text(cart, R.id.tvRightMenuOnBg));
    }

    @Test
    public void theCartTabAsksASignedOutUserToLogIn() {
        ContainerActivity main = start(ContainerActivity.class);
        click(main.findViewById(R.id.ibMenuThree));
        // A signed-out tap on the cart tab opens login and leaves the pager on its first page.
        started(LoginModuleActivity.class);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void checkingOutTheSelectedLinesOrdersThemAndShowsTheBankAccounts() {
        signIn();
        addToCart("1", "4");
        View cart = openCart();
        click(row(cart, "Φ25*12m|宝钢").findViewById(R.id.cbGoods));
        waitFor(() -> text(cart, R.id.btnSubmit).equals("结算(1)"));
        click(cart.findViewById(R.id.btnSubmit));
        Activity settle = start(started(SettlementActivity.class));
        View s = screen(settle);
        // Both the total and the buyer's name load asynchronously, so the wait covers both.
        waitFor(() -> text(s, R.id.tvTotalPrice).equals("¥ 3650.00") && text(s, R.id.tvUserName).equals("张伟"));
        assertEquals(Arrays.asList("张家港沙钢库|江苏省 苏州市 张家港市|1.000吨  ¥3650.00",
                "螺纹钢|HRB400E|Φ12*9m|¥3650.00/吨|沙钢|张家港沙钢库|1.000吨|小计：¥3650.00"), rows(s, R.id.elvContent));
        // Unticking the agreement disables submit; ticking it again enables it for the order.
        click(s.findViewById(R.id.cbAgreement));
        assertFalse(s.findViewById(R.id.btnSubmit).isEnabled());
        click(s.findViewById(R.id.cbAgreement));
        ((TextView) s.findViewById(R.id.etRemark)).setText("周一上午提货");

        View done = submit(settle);
        assertEquals("支付方式:在线支付", text(done, R.id.tvPayType));
        assertEquals("¥ 3660.00", text(done, R.id.tvPrice));
        assertEquals("开户银行：中国工商银行上海宝山支行|账户名称：上海钢铁在线电子商务有限公司|银行账号：1001 2345 6789 0123 456",
                rows(done, R.id.lvAccount).get(0));
        waitFor(() -> text(cart, R.id.btnSubmit).equals("结算(0)"));
        assertEquals(Arrays.asList("上海宝山钢材仓库", LINE_4), rows(cart));
    }

    @Test
    public void cashOnDeliveryToTheDefaultAddressShowsNoBankAccounts() {
        signIn();
        addToCart("1");
        Activity settle = checkout("¥ 3650.00");
        // Cash on delivery with doorstep delivery shows the address block.
        click(settle.findViewById(R.id.rbCOD));
        click(settle.findViewById(R.id.rbPostDoorstep));
        assertEquals(View.VISIBLE, settle.findViewById(R.id.llAddress).getVisibility());
        View done = submit(settle);
        assertEquals("支付方式:货到付款", text(done, R.id.tvPayType));
        assertEquals("¥ 3690.00", text(done, R.id.tvPrice));
        assertEquals(View.GONE, done.findViewById(R.id.llAccount).getVisibility());
    }

    @Test
    public void anUnapprovedBuyerIsSentToCompleteTheProfileInsteadOfOrdering() {
        String phone = "13900000001";
        call(c -> ApiService.sendSMS(phone, c));
        // The SMS code is read from the server after sendSMS, so registration succeeds without a
        // phone.
        HttpResult<List<User>> registered = call(c -> ApiService.register("新建钢贸", "李四", "1", phone, "654321", "", server.smsCode(phone), c));
        User user = registered.getData().get(0);
        user.setLogin(true);
        // The new user is stored as signed in, exactly as signIn does for the seeded buyer.
        UserUtils.updateUser(RuntimeEnvironment.getApplication(), user);
        addToCart("1");

        Activity settle = checkout("¥ 3650.00");
        click(settle.findViewById(R.id.rbPostDoorstep));
        // Doorstep delivery for this new user is refused with the address toast.
        click(settle.findViewById(R.id.btnSubmit));
        assertEquals("请选择收货地址", toast());
        click(settle.findViewById(R.id.rbWarehouse));
        click(settle.findViewById(R.id.btnSubmit));
        // Switching to warehouse pickup gets past the address check and brings up the profile
        // question; confirming it opens UserInfoActivity and finishes checkout.
        confirm("用户资料未认证是否前去补充?");
        started(UserInfoActivity.class);
        assertTrue(settle.isFinishing());
    }
}
