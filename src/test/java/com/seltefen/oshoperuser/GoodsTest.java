/*
 * Exercises the goods screens against the test server with Robolectric: the goods detail with its
 * add-to-cart and buy-now buttons, the sale lists reached from the steel works, material and
 * warehouse entries, their filter panels, and search with its history and hot tags. Each screen is
 * reached the way the app reaches it. A Starter call from caller() starts an intent, nextScreen()
 * picks that intent up, and open() builds it into a running activity. The static helpers wait for
 * server data before they return. cart() reads the server's cart directly through ApiService, so a
 * test can compare what a screen did with what is stored, and MainTabsTest reuses list().
 */
package com.seltefen.oshoperuser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import com.seltefen.base.net.INet;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.ui.LoginModuleActivity;
import com.seltefen.oshoperuser.beans.GoodsBean;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.ShopcartListBean;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.ui.order.SettlementActivity;
import com.seltefen.oshoperuser.biz.ui.productor.ProductorListActivity;
import com.seltefen.oshoperuser.biz.ui.products.GoodsInfoActivity;
import com.seltefen.oshoperuser.biz.ui.products.GoodsSaleListActivity;
import com.seltefen.oshoperuser.biz.ui.products.GoodsSearchActivity;
import com.seltefen.oshoperuser.biz.ui.products.MaterialListActivity;
import com.seltefen.oshoperuser.biz.utils.UserUtils;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.seltefen.oshoperuser.CartTest.nextScreen;
import static com.seltefen.oshoperuser.MainTabsTest.caller;
import static com.seltefen.oshoperuser.MainTabsTest.clickText;
import static com.seltefen.oshoperuser.MainTabsTest.open;
import static com.seltefen.oshoperuser.MainTabsTest.row;
import static com.seltefen.oshoperuser.MainTabsTest.rows;
import static com.seltefen.oshoperuser.MainTabsTest.text;
import static com.seltefen.oshoperuser.MainTabsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsTest extends AppTestBase {

    /**
     * Opens the detail for a goods id and returns once the name is filled or any toast has
     * appeared, so an id the server does not know (such as "99" in the tests) also returns instead
     * of waiting forever.
     */
    static GoodsInfoActivity detail(String goodsId) {
        Starter.toGoodsInfoActivity(caller(), goodsId);
        GoodsInfoActivity info = open(GoodsInfoActivity.class, nextScreen());
        waitFor(() -> text(info, R.id.tvGoodsName).length() > 0 || ShadowToast.getLatestToast() != null);
        return info;
    }

    /** The signed-in user's cart on the server ("0": the cart, "1": the buy-now slot) as "goodsId x quantity". */
    static String cart(String buytype) {
        // Collects one entry per goods across every group of the result; an empty cart, or a
        // result whose code is not 1000, leaves the list empty and returns "". For example, one
        // goods "3" with quantity "1.000" gives "3x1.000".
        List<String> lines = new ArrayList<>();
        // A one-element array, because the anonymous callback can only change state held through a
        // final reference; it is set on every success, so the wait below ends even when nothing
        // was added.
        boolean[] done = {false};
        ApiService.getShopcart(buytype, UserUtils.getUser(RuntimeEnvironment.getApplication()).getUser_id(), "0", new INet.SimpleCallback<HttpResult<ShopcartListBean>>() {
            @Override
            protected void onLoadSuccess(HttpResult<ShopcartListBean> result) {
                for (int i = 0; result.getCode() == 1000 && i < result.getData().getList().size(); i++)
                    for (GoodsBean g : result.getData().getList().get(i).getList()) lines.add(g.getGoods_id() + "x" + g.getQuantity());
                done[0] = true;
            }
        });
        // Blocks until onLoadSuccess has run, so the returned string reflects the server's answer.
        waitFor(() -> done[0]);
        return String.join(",", lines);
    }

    /** Opens a list screen and waits for its rows. */
    static <T extends Activity> T list(Class<T> type, Intent intent, int rows) {
        T screen = open(type, intent);
        // The goods sale list shows its rows in a list and the steel works and material screens
        // show theirs in a grid, so the view id depends on the class.
        AdapterView<?> list = screen.findViewById(type == GoodsSaleListActivity.class ? R.id.lvContent : R.id.gvContent);
        // The wait needs exactly the given number of data rows; it does not end while the count
        // differs.
        waitFor(() -> rows(list) == rows);
        return screen;
    }

    /**
     * Taps every grid cell whose text begins with the name followed by "|", so "Q345" would not
     * match a cell starting "Q345B|". Returns the intent the tap started, or null if nothing was
     * started.
     */
    static Intent tapCell(Activity screen, String name) {
        AdapterView<?> grid = screen.findViewById(R.id.gvContent);
        for (int i = 0; i < rows(grid); i++) if (row(grid, i).startsWith(name + "|")) grid.performItemClick(null, i, i);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Asserts every row of a goods list shows the text. */
    static void allShow(Activity screen, int rows, String text) {
        // Only the first rows rows are checked, each through its texts() string; a failing row
        // appears in the assertion message.
        AdapterView<?> list = screen.findViewById(R.id.lvContent);
        for (int i = 0; i < rows; i++) assertTrue(row(list, i), row(list, i).contains(text));
    }

    /**
     * Checks the detail texts of goods 3, then that one tap on add-to-cart stores one unit of it
     * in the server's cart and leaves the detail open.
     */
    @Test
    public void detailShowsTheGoodsAndAddToCartPutsItInTheServersCart() {
        signIn();
        GoodsInfoActivity info = detail("3");
        String shown = texts(info.findViewById(R.id.activity_goods_info));
        assertTrue(shown, shown.contains("螺纹钢|有效期：|当日17:00前有效|材质：|HRB400E|规格：|Φ20|长度：|12m|钢厂：|沙钢|库存：|95.000吨|¥3590.00|¥3680.00|上海宝山钢材仓库|"));
        // The cart is empty before the tap, so the "3x1.000" read afterwards can only come from
        // this click.
        assertEquals("", cart("0"));
        info.findViewById(R.id.btnAddToShopCart).performClick();
        waitFor(() -> "添加成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3x1.000", cart("0"));
        assertTrue(!info.isFinishing());
    }

    /**
     * Buy-now finishes the detail and starts the checkout with buyType "1", and the server's
     * buy-now slot (cart("1")) then holds one unit of goods 9.
     */
    @Test
    public void buyNowPutsTheGoodsInTheBuyNowSlotAndOpensCheckoutForIt() {
        signIn();
        GoodsInfoActivity info = detail("9");
        info.findViewById(R.id.btnBuyRightNow).performClick();
        waitFor(info::isFinishing);
        Intent checkout = shadowOf(info).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("1", checkout.getStringExtra("buyType"));
        assertEquals("9x1.000", cart("1"));
    }

    /**
     * Without signIn() the add-to-cart tap starts the login screen.
     */
    @Test
    public void signedOutAddToCartOpensTheLoginScreen() {
        detail("3").findViewById(R.id.btnAddToShopCart).performClick();
        assertEquals(LoginModuleActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /**
     * Goods 15 has a negotiable price, which is shown as bare text with the old price hidden; "99"
     * gets the server's not-found message as a toast.
     */
    @Test
    public void detailShowsANegotiablePriceBareAndAnUnknownGoodsGetsTheServersMessage() {
        GoodsInfoActivity info = detail("15");
        assertEquals("面议", text(info, R.id.tvPrice));
        assertEquals(View.GONE, info.findViewById(R.id.tvOldPrice).getVisibility());
        detail("99");
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The specials list has four rows with the cheapest first; one click on the price box reverses
     * the order, so the dearest row, which was fourth, comes first.
     */
    @Test
    public void todaysSpecialsListCheapestFirstAndThePriceBoxTurnsTheOrder() {
        Starter.startGoodsSaleListActivity(caller(), "今日特价", GoodsSaleListActivity.SALE_MODE, "");
        GoodsSaleListActivity sale = list(GoodsSaleListActivity.class, nextScreen(), 4);
        AdapterView<?> list = sale.findViewById(R.id.lvContent);
        assertTrue(row(list, 0), row(list, 0).contains("|¥3590.00|¥3680.00|"));
        assertTrue(row(list, 3), row(list, 3).contains("|¥3880.00|¥3960.00|"));
        sale.findViewById(R.id.cbPrice).performClick();
        waitFor(() -> row(list, 0).contains("|¥3880.00|"));
    }

    /**
     * The steel works grid has six cells; tapping one opens a sale list titled with that steel
     * works, and all four of its rows name it.
     */
    @Test
    public void steelWorksListOpensTheGoodsOfTheChosenSteelWorks() {
        Starter.toProductorListActivity(caller());
        ProductorListActivity mills = list(ProductorListActivity.class, nextScreen(), 6);
        GoodsSaleListActivity goods = list(GoodsSaleListActivity.class, tapCell(mills, "沙钢"), 4);
        assertEquals("沙钢", text(goods, R.id.tv_title));
        allShow(goods, 4, "|沙钢|");
    }

    /**
     * For materials the grid also has six cells, and the chosen material's list has two rows, each
     * naming it.
     */
    @Test
    public void materialsListOpensTheGoodsOfTheChosenMaterial() {
        Starter.toMaterialListActivity(caller());
        MaterialListActivity materials = list(MaterialListActivity.class, nextScreen(), 6);
        GoodsSaleListActivity goods = list(GoodsSaleListActivity.class, tapCell(materials, "Q345B"), 2);
        assertEquals("Q345B", text(goods, R.id.tv_title));
        allShow(goods, 2, "|Q345B|");
    }

    /**
     * In warehouse mode with id "3", the filter count is still four after a reset and the
     * submitted list keeps four rows of that warehouse, so a reset does not drop the warehouse
     * restriction.
     */
    @Test
    public void aWarehousesGoodsListShowsOnlyThatWarehousesGoodsAlsoAfterAFilterReset() {
        Starter.startGoodsSaleListActivity(caller(), "南京梅山仓库", GoodsSaleListActivity.WAREHOUSE_MODE, "3");
        GoodsSaleListActivity goods = list(GoodsSaleListActivity.class, nextScreen(), 4);
        allShow(goods, 4, "|南京梅山仓库|");
        clickText(goods.findViewById(R.id.sHeader), "筛选");
        Dialog filter = ShadowDialog.getLatestDialog();
        MainTabsTest.waitForCount(filter, 4);
        filter.findViewById(R.id.btnReset).performClick();
        quiet();
        MainTabsTest.waitForCount(filter, 4);
        filter.findViewById(R.id.btnSubmit).performClick();
        quiet();
        assertEquals(4, rows(goods.findViewById(R.id.lvContent)));
        allShow(goods, 4, "|南京梅山仓库|");
    }

    /**
     * In steel works mode the filter hides its steel works row, since the list is already limited
     * to one steel works. Picking a goods name narrows the count from four to one and the
     * submitted list to that single row.
     */
    @Test
    public void aSteelWorksGoodsListFiltersWithinThatSteelWorks() {
        Starter.startGoodsSaleListActivity(caller(), "沙钢", GoodsSaleListActivity.STEELWORKS_MODE, "2");
        GoodsSaleListActivity goods = list(GoodsSaleListActivity.class, nextScreen(), 4);
        clickText(goods.findViewById(R.id.sHeader), "筛选");
        Dialog filter = ShadowDialog.getLatestDialog();
        MainTabsTest.waitForCount(filter, 4);
        assertEquals(View.GONE, filter.findViewById(R.id.llSteelWorks).getVisibility());
        MainTabsTest.pick(filter, R.id.rlGoodsName, "盘螺");
        MainTabsTest.waitForCount(filter, 1);
        filter.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> rows(goods.findViewById(R.id.lvContent)) == 1);
        allShow(goods, 1, "盘螺|HRB400E|Φ8*盘卷|沙钢|");
    }

    /** The search screen, once the server's hot goods are in its header. */
    static GoodsSearchActivity searchScreen() {
        Starter.startSearchActivity(caller());
        GoodsSearchActivity search = open(GoodsSearchActivity.class, nextScreen());
        // The hot tags in popularMaterial come from the server, so the screen is returned only
        // once they show.
        waitFor(() -> !texts(search.findViewById(R.id.popularMaterial)).isEmpty());
        return search;
    }

    /**
     * Types the keyword into the box and taps submit; this does not wait for results.
     */
    static void search(GoodsSearchActivity search, String keyword) {
        ((AutoCompleteTextView) search.findViewById(R.id.etSearch)).setText(keyword);
        search.findViewById(R.id.tvSearchSubmit).performClick();
    }

    static String history(GoodsSearchActivity search) {
        return texts(search.findViewById(R.id.searchHistory));
    }

    /**
     * A search with one hit lists it, and tapping it opens the detail with goodsId "4". A newly
     * opened search screen then shows the keyword as its only history entry, so the history
     * outlives the screen.
     */
    @Test
    public void searchShowsTheMatchingGoodsOpensOneAndKeepsTheKeyword() {
        GoodsSearchActivity search = searchScreen();
        search(search, "HRB500E");
        AdapterView<?> list = search.findViewById(R.id.lvContent);
        waitFor(() -> rows(list) == 1);
        assertTrue(row(list, 0), row(list, 0).startsWith("螺纹钢|HRB500E|Φ25*12m|宝钢|"));
        list.performItemClick(null, 0, 0);
        Intent goods = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("4", goods.getStringExtra("goodsId"));
        assertEquals("HRB500E|", history(searchScreen()));
    }

    @Test
    public void aBlankKeywordIsRefusedAndAKeywordWithNoGoodsSaysSoAndShowsTheHistoryAgain() {
        GoodsSearchActivity search = searchScreen();
        // A keyword made only of spaces is refused with a toast.
        search(search, "  ");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        idleLooper();
        search(search, "不锈钢");
        waitFor(() -> "未搜索到数据".equals(ShadowToast.getTextOfLatestToast()));
        AdapterView<?> list = search.findViewById(R.id.lvContent);
        assertEquals(0, rows(list));
        // With no data rows, adapter position 0 is not a goods row; its texts contain the searched
        // keyword as a history entry, so the history is shown again.
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("不锈钢|"));
    }

    /**
     * The first search stores "盘螺" in the history, and on a fresh screen the history tag copies it
     * into the box. The first hot tag opens a goods detail, and clearing empties the history both
     * on this screen and on a newly opened one.
     */
    @Test
    public void historyAndHotTagsFillTheBoxOrOpenTheGoodsAndClearingEmptiesTheHistory() {
        search(searchScreen(), "盘螺");
        idleLooper();
        GoodsSearchActivity search = searchScreen();
        clickText(search.findViewById(R.id.searchHistory), "盘螺");
        assertEquals("盘螺", ((AutoCompleteTextView) search.findViewById(R.id.etSearch)).getText().toString());
        View hot = search.findViewById(R.id.popularMaterial);
        // The first hot tag is the text before the first "|" of the tag area's texts().
        clickText(hot, texts(hot).split("\\|")[0]);
        assertEquals(GoodsInfoActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        search.findViewById(R.id.tvClearHistory).performClick();
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", history(search) + history(searchScreen()));
    }

    /**
     * The detail of an unknown goods holds no data, so add-to-cart toasts a failure, and
     * confirming navigation from the address row toasts that there is no navigation data.
     */
    @Test
    public void withoutALoadedDetailAddToCartAndNavigationSaySoInsteadOfCrashing() {
        signIn();
        GoodsInfoActivity info = detail("99");
        info.findViewById(R.id.btnAddToShopCart).performClick();
        assertEquals("添加失败！", ShadowToast.getTextOfLatestToast());
        CartTest.click(info.findViewById(R.id.llAddress));
        CartTest.confirm("导航至商家？");
        assertEquals("暂无导航数据", ShadowToast.getTextOfLatestToast());
    }
}
