/*
 * Tests the main screen's home and market tabs against the test server and holds the view helpers
 * that the other test classes share. texts() flattens a view tree into one string with "|" after
 * each text, so a list row is compared as a string like "螺纹钢|HRB400E|...". rows() and row() count
 * and render a list's data rows without laying the list out. home() and market() bring up the main
 * screen and wait for its first server data. openFilter(), pick() and waitForCount() drive the
 * market filter dialog, whose matching-goods count shows when the server has answered each choice.
 */
package com.seltefen.oshoperuser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.TextureMapView;
import com.seltefen.base.net.SNet;
import com.seltefen.oshoperuser.base.ui.LoginModuleActivity;
import com.seltefen.oshoperuser.biz.fragments.MainTabFragmentTwo;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.ui.ContainerActivity;
import com.seltefen.oshoperuser.biz.ui.productor.ProductorListActivity;
import com.seltefen.oshoperuser.biz.ui.products.CustomerNeedsActivity;
import com.seltefen.oshoperuser.biz.ui.products.GoodsSaleListActivity;
import com.seltefen.oshoperuser.biz.ui.products.MaterialListActivity;
import com.seltefen.oshoperuser.biz.ui.products.PostNeedsActivity;
import com.seltefen.oshoperuser.biz.ui.user.VipServiceActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MainTabsTest extends AppTestBase {

    /** A screen to call the Starter from. */
    static Activity caller() {
        // A bare Activity, created but not resumed, gives the Starter a context to start from;
        // tests read the intent it starts through CartTest.nextScreen().
        return Robolectric.buildActivity(Activity.class).create().get();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent must target the expected class, so a wrong navigation fails here; setup()
        // then brings the activity up to resumed and visible.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** All texts shown in a view tree, each followed by "|". */
    static String texts(View v) {
        // A TextView, which includes buttons, ends the descent with its own text, and views that
        // are neither text nor group add nothing. For example, a row with a name and a price gives
        // "螺纹钢|¥3590.00|".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Data rows of a list or grid (not its header or load-more footer). */
    static int rows(AdapterView<?> list) {
        int n = 0;
        // Header and footer positions give a null item, so only positions that have an item are
        // counted.
        for (int i = 0; i < list.getCount(); i++) if (list.getItemAtPosition(i) != null) n++;
        return n;
    }

    static String row(AdapterView<?> list, int i) {
        // getView positions include the ListView's headers, so the data index is shifted past
        // them; a fresh view is built each time, so the list need not be laid out.
        int header = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        return texts(list.getAdapter().getView(header + i, null, list));
    }

    static View find(View v, String text) {
        // Searches depth-first and returns the first TextView whose whole text equals the given
        // one, or null.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    /** Clicks what handles clicks on the text: a clickable view around it, or the list row it is in. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        assertTrue("no " + text + " in " + texts(root), v != null);
        // Climbs from the matched text to the nearest ancestor that has a click listener. If an
        // AdapterView is reached first, the child is one of its rows and gets an item click at its
        // position instead.
        while (!v.hasOnClickListeners()) {
            View parent = (View) v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                list.performItemClick(v, list.getPositionForView(v), 0);
                return;
            }
            v = parent;
        }
        v.performClick();
    }

    /** Runs the launcher (which keeps the server's H5 config) and opens the main screen on its home tab. */
    static ContainerActivity home() {
        StartTest.launch();
        ContainerActivity main = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        AdapterView<?> sale = main.findViewById(R.id.lvSaleNews);
        // The wait ends once the specials list has an adapter with at least one row, which means
        // the server's first answer has arrived.
        waitFor(() -> sale.getAdapter() != null && sale.getCount() > 0);
        return main;
    }

    static Intent clickCell(ContainerActivity main, int i) {
        AdapterView<?> grid = main.findViewById(R.id.gvCategory);
        // Clicks cell i through the grid, passing i as the id too, and returns the intent the
        // click started.
        grid.performItemClick(null, i, i);
        return CartTest.nextScreen();
    }

    /**
     * Home shows four specials and the industry news, and the six category cells open, in order,
     * the steel works, post needs, materials, customer needs, sale list and VIP screens.
     */
    @Test
    public void homeShowsTheServersSpecialsAndNewsAndItsCellsOpenTheirScreens() {
        signIn();
        ContainerActivity main = home();
        AdapterView<?> sale = main.findViewById(R.id.lvSaleNews);
        assertEquals(4, sale.getCount());
        assertTrue(row(sale, 0), row(sale, 0).startsWith("螺纹钢|HRB400E|Φ20*12m|沙钢|上海宝山钢材仓库|95.000吨|¥3590.00"));
        assertTrue(row(main.findViewById(R.id.lvIndustryNews), 0).startsWith("唐山钢坯价格持稳|"));

        Class<?>[] screens = {ProductorListActivity.class, PostNeedsActivity.class, MaterialListActivity.class,
                CustomerNeedsActivity.class, GoodsSaleListActivity.class, VipServiceActivity.class};
        for (int i = 0; i < 6; i++)
            assertEquals(screens[i].getName(), clickCell(main, i).getComponent().getClassName());
    }

    /**
     * When signed out, cells 1 and 3 start the login screen instead.
     */
    @Test
    public void signedOutThePostNeedsAndCustomerNeedsCellsOpenTheLoginScreen() {
        ContainerActivity main = home();
        assertEquals(LoginModuleActivity.class.getName(), clickCell(main, 1).getComponent().getClassName());
        assertEquals(LoginModuleActivity.class.getName(), clickCell(main, 3).getComponent().getClassName());
    }

    /** The main screen switched to its market tab by a tap on the tab, with the first page loaded. */
    static View market() {
        ContainerActivity main = home();
        main.findViewById(R.id.ibMenuTwo).performClick();
        View tab = null;
        // The tab's view is found among the fragment manager's fragments after the tap, and the
        // wait is for the first page of ten rows.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MainTabFragmentTwo) tab = f.getView();
        ListView list = tab.findViewById(R.id.lvContent);
        waitFor(() -> rows(list) == 10);
        return tab;
    }

    /** Taps a row of the filter panel and picks the value in the picker it opens (again, until it lists it). */
    static void pick(Dialog filter, int rowId, String value) {
        View[] hit = {null};
        // Each poll taps the row, then measures and lays out the newest dialog at 720×2400 px so
        // its lists create item views, and searches them for the value. If the picker does not
        // list the value yet, it is dismissed, and the next poll opens it again.
        waitFor(() -> {
            filter.findViewById(rowId).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            View content = picker.getWindow().getDecorView();
            content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 720, 2400);
            hit[0] = find(content, value);
            if (hit[0] == null) picker.dismiss();
            return hit[0] != null;
        });
        // The found view is clicked through clickText, so a row of an AdapterView gets an item
        // click.
        clickText(hit[0], value);
    }

    static void waitForCount(Dialog filter, int n) {
        TextView count = filter.findViewById(R.id.tvTotalGoodsCount);
        // The dialog reports the count as text; for example, n = 4 waits for "共4件商品符合条件".
        waitFor(() -> count.getText().toString().equals("共" + n + "件商品符合条件"));
    }

    static Dialog openFilter(View tab) {
        tab.findViewById(R.id.cbFilter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        // 15 is the whole market, as the load-more test shows, so the wait confirms the dialog has
        // its unfiltered count.
        waitForCount(filter, 15);
        return filter;
    }

    /**
     * The market shows ten rows per page. Clicking the footer, which is the adapter's last
     * position, loads the remaining five, after which the footer says that everything is loaded.
     */
    @Test
    public void marketListsTheGoodsTenAPageAndLoadsMore() {
        ListView list = market().findViewById(R.id.lvContent);
        assertTrue(row(list, 0), row(list, 0).startsWith("螺纹钢|HRB400E|Φ12*9m|沙钢|张家港沙钢库|180.000吨|¥3650.00"));
        TextView footer = (TextView) list.getAdapter().getView(list.getCount() - 1, null, list);
        footer.performClick();
        waitFor(() -> rows(list) == 15);
        assertTrue(row(list, 14), row(list, 14).startsWith("中厚板|Q235B|20*2200*定尺|马钢"));
        assertEquals("已经加载完毕", footer.getText().toString());
    }

    /**
     * Choosing the steel works narrows the count from 15 to 4, and choosing the goods name narrows
     * it to 3. Submit closes the dialog and lists three rows whose first field is the name and
     * whose fourth field is the steel works.
     */
    @Test
    public void theFilterPanelNarrowsTheMarketToTheChosenSteelWorksAndName() {
        View tab = market();
        Dialog filter = openFilter(tab);
        pick(filter, R.id.rlSteelWorks, "沙钢");
        waitForCount(filter, 4);
        pick(filter, R.id.rlGoodsName, "螺纹钢");
        waitForCount(filter, 3);
        filter.findViewById(R.id.btnSubmit).performClick();
        ListView list = tab.findViewById(R.id.lvContent);
        waitFor(() -> rows(list) == 3);
        assertTrue(!filter.isShowing());
        for (int i = 0; i < 3; i++) assertTrue(row(list, i), row(list, i).matches("螺纹钢\\|[^|]*\\|[^|]*\\|沙钢\\|.*"));
    }

    /**
     * Each picker narrows the count further (15, 6, 3, 2, 1), and reset restores 15 and sets the
     * spec label back to "不限".
     */
    @Test
    public void eachPickerNarrowsTheCountByItsOwnValueAndResetClearsThem() {
        Dialog filter = openFilter(market());
        pick(filter, R.id.rlLength, "定尺");
        waitForCount(filter, 6);
        pick(filter, R.id.rlMaterial, "Q235B");
        waitForCount(filter, 3);
        pick(filter, R.id.rlWarehouse, "上海宝山钢材仓库");
        waitForCount(filter, 2);
        pick(filter, R.id.rlGuiGe, "3.0*1500");
        waitForCount(filter, 1);
        filter.findViewById(R.id.btnReset).performClick();
        waitForCount(filter, 15);
        assertEquals("不限", ((TextView) filter.findViewById(R.id.tvGuiGeName)).getText().toString());
    }

    /**
     * Price clicks cycle through three orders: cheapest first with negotiable rows ahead of priced
     * ones, then dearest first, then negotiable first again. The default box then stays checked
     * and shows the original first row.
     */
    @Test
    public void thePriceBoxSortsCheapestFirstThenDearestFirstAndDefaultGoesBack() {
        View tab = market();
        ListView list = tab.findViewById(R.id.lvContent);
        String first = row(list, 0);
        tab.findViewById(R.id.cbPrice).performClick();
        waitFor(() -> row(list, 0).contains("|面议|") && row(list, 1).contains("|¥3590.00|"));
        tab.findViewById(R.id.cbPrice).performClick();
        waitFor(() -> row(list, 0).contains("|¥4150.00|"));
        tab.findViewById(R.id.cbPrice).performClick();
        waitFor(() -> row(list, 0).contains("|面议|"));
        CheckBox byDefault = tab.findViewById(R.id.cbDefault);
        byDefault.performClick();
        quiet();
        assertTrue(byDefault.isChecked());
        assertEquals(first, row(list, 0));
    }

    /**
     * A location fix is delivered before sorting so that distances have an origin; ascending puts
     * one warehouse first and descending puts another first.
     */
    @Test
    public void theDistanceBoxSortsNearestFirstThenFarthestFirstFromTheLocationFix() {
        View tab = market();
        ListView list = tab.findViewById(R.id.lvContent);
        BDLocation nanjing = new BDLocation();
        nanjing.setLatitude(31.94);
        nanjing.setLongitude(118.74);
        LocationClient.deliver(nanjing);
        idleLooper();
        tab.findViewById(R.id.cbDistance).performClick();
        waitFor(() -> row(list, 0).contains("|南京梅山仓库|"));
        tab.findViewById(R.id.cbDistance).performClick();
        waitFor(() -> row(list, 0).contains("|唐山迁安物流园|"));
    }

    /**
     * Map mode shows the map and hides the goods list; once the four warehouse markers exist, the
     * view tagged with the second marker is tapped and its details appear in the map's texts.
     */
    @Test
    public void theMapShowsTheWarehousesAndATappedOnesDetails() {
        View tab = market();
        tab.findViewById(R.id.rbMap).performClick();
        TextureMapView map = tab.findViewById(R.id.mapView);
        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.rlGoods).getVisibility());
        waitFor(() -> map.getMap().getMarkers().size() == 4);
        map.findViewWithTag(map.getMap().getMarkers().get(1)).performClick();
        assertTrue(texts(map), texts(map).contains("张家港沙钢库|0512-58561234|锦丰镇沙钢大道1号"));
    }

    /**
     * A main screen that was built and destroyed first must not keep finished requests in SNet's
     * call list or take the fix delivered afterwards: only the live market map gets a map status.
     */
    @Test
    public void aClosedMainScreenTakesNoMoreFixesAndFinishedRequestsAreNotKept() {
        ActivityController<ContainerActivity> closed = Robolectric.buildActivity(ContainerActivity.class).setup();
        TextureMapView closedMap = closed.get().findViewById(R.id.mapView);
        quiet();
        closed.pause().stop().destroy();
        TextureMapView map = market().findViewById(R.id.mapView);
        quiet();
        assertTrue(SNet.getInstance().getCalls().isEmpty());

        BDLocation fix = new BDLocation();
        fix.setLatitude(31.94);
        fix.setLongitude(118.74);
        LocationClient.deliver(fix);
        idleLooper();
        assertNotNull(map.getMap().getMapStatus());
        assertNull(closedMap.getMap().getMapStatus());
    }

    /**
     * Choices in a sale list's filter change its own count (4, 3, 1), while the market filter
     * opened earlier still shows 15.
     */
    @Test
    public void aChoiceInASaleListsFilterLeavesTheMarketsFilterAlone() {
        Dialog market = openFilter(market());
        market.dismiss();
        Starter.startGoodsSaleListActivity(caller(), "南京梅山仓库", GoodsSaleListActivity.WAREHOUSE_MODE, "3");
        GoodsSaleListActivity goods = GoodsTest.list(GoodsSaleListActivity.class, CartTest.nextScreen(), 4);
        clickText(goods.findViewById(R.id.sHeader), "筛选");
        Dialog filter = ShadowDialog.getLatestDialog();
        waitForCount(filter, 4);
        pick(filter, R.id.rlSteelWorks, "南钢");
        waitForCount(filter, 3);
        pick(filter, R.id.rlGoodsName, "圆钢");
        waitForCount(filter, 1);
        quiet();
        waitForCount(market, 15);
    }
}
