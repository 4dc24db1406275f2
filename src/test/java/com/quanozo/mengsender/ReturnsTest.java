/*
 * Drives the return-order screens through Robolectric: the home page's return tab, the return
 * brand list and the return detail page. Each test logs in, opens a screen, waits for its
 * asynchronous loads, then checks rows, toasts, the backend's request log and the intents that
 * screens start. Cases with no order, a missing order or several pages are made by changing user
 * 1's seed orders in place through orders() and addOrders(). openTab sets the home field that
 * listFragment reads, so it must run before either is used.
 */
package com.quanozo.mengsender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanozo.menglib.activity.BaseListActivity;
import com.quanozo.menglib.model.ReturnOrder;
import com.quanozo.mengsender.activity.main.MainActivity;
import com.quanozo.mengsender.fragment.ReturnOrderListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

public class ReturnsTest extends AppTest {

    private ActivityController<MainActivity> controller;
    /**
     * Null until openTab runs; listFragment and the started-intent checks read it.
     */
    private MainActivity home;

    @Before
    public void login() {
        logIn();
    }

    /** The seed's return orders of user 1, as the stand-in keeps them. */
    private static JsonArray orders() {
        // Hands back the JsonArray held inside the seed itself, so adding or removing elements
        // here changes what later requests return.
        return backend.seed().getAsJsonObject("returnOrders").getAsJsonArray("1");
    }

    /** Stores copies of the seed order under new ids. */
    private static void addOrders(int count) {
        for (int i = 0; i < count; i++) {
            // Copies the first seed order, so the seed must hold at least one; deepCopy keeps the
            // id change below off the original.
            JsonObject order = orders().get(0).getAsJsonObject().deepCopy();
            // Ids start at 100 so copies never clash with the seed order's id 1: addOrders(24)
            // adds ids 100 to 123, 25 orders in all.
            order.addProperty("id", 100 + i);
            orders().add(order);
        }
    }

    /** Opens home on the return tab and waits for its list's first page and the reloads that the account's refresh brings. */
    private ReturnOrderListFragment openTab(int shown) {
        // The tag parameter names the tab to show, read from the same string resource the app
        // uses.
        Uri url = Uri.parse("mengsender://home?tag=" + app().getString(R.string.tab_return));
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, url)).setup();
        home = controller.get();
        ReturnOrderListFragment list = listFragment();
        waitFor(() -> list.adapter.getCount() == shown);
        drain();
        return list;
    }

    private ReturnOrderListFragment listFragment() {
        // The list fragment sits in the lay_list_container slot of home's support fragment
        // manager.
        return (ReturnOrderListFragment) home.getSupportFragmentManager().findFragmentById(R.id.lay_list_container);
    }

    private static String rowText(ListView list, int index, int id) {
        // Position index + 1 skips the row the pull-to-refresh ListView puts before the data, so
        // index 0 is the first order; performItemClick(null, 1, 0) in the tests aims at that same
        // row.
        return ((TextView) list.getAdapter().getView(index + 1, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Takes a row View and returns its string; calls that pass an Activity resolve to the
     * inherited overload instead, since an Activity is not a View.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void returnTabListsTheOrdersWithBrandTypeAndDeadlineAndOpensTheirPages() {
        ReturnOrderListFragment list = openTab(1);
        ListView inner = list.listView.getRefreshableView();
        assertEquals("TH20261201001", rowText(inner, 0, R.id.tv_order_number));
        // The type's label is empty (RETURN), so the row reads the bare suffix.
        assertEquals("单号", rowText(inner, 0, R.id.tv_order_number_desc));
        // Two goods and a total of 199 come from the seed order.
        assertEquals("2", rowText(inner, 0, R.id.tv_goods_total_count));
        assertEquals("199", rowText(inner, 0, R.id.tv_goods_total_price));
        assertEquals("2025-12-31", rowText(inner, 0, R.id.tv_time));
        // Waiting for the brand 21 logo request shows the row asked for its brand's image.
        waitFor(() -> requests("GET /brand/21.png") > 0);
        inner.performItemClick(null, 1, 0);
        assertEquals("mengsender://returndetail?returnOrderId=1", started(home).getDataString());
        // btn_right is looked up from the root view because it sits outside the fragment's own
        // view.
        list.getView().getRootView().findViewById(R.id.btn_right).performClick();
        assertEquals("mengsender://returnbrandlist", started(home).getDataString());
    }

    @Test
    public void returnTabPagesByTwentyPullUpAppendsAndPullDownReloads() {
        // With the seed order this gives 25 orders: a first page of 20 and a second of 5.
        addOrders(24);
        ReturnOrderListFragment list = openTab(20);
        ListView inner = list.listView.getRefreshableView();
        // Scrolling near the end first makes the pull start from the list's bottom, so it loads
        // more instead of reloading.
        inner.setSelection(inner.getCount() - 2);
        idle(100);
        pull(list.listView, false);
        waitFor(() -> list.adapter.getCount() == 25);
        // Exactly one request for the second page, whose start=20 equals the rows already shown.
        assertEquals(1, requests("GET /user/1/returnorder?start=20&limit=20"));
        idle(100);
        inner.setSelection(0);
        idle(100);
        // Pulling from the top reloads from the start, so the 25 rows drop back to one page of 20.
        pull(list.listView, true);
        waitFor(() -> list.adapter.getCount() == 20);
    }

    @Test
    public void longPressDeletesTheOrderAfterTheConfirmWithOneDelete() {
        ReturnOrderListFragment list = openTab(1);
        ListView inner = list.listView.getRefreshableView();
        // The listener is called directly with position 1, the first order row.
        inner.getOnItemLongClickListener().onItemLongClick(inner, null, 1, 0);
        confirm();
        waitFor(() -> list.adapter.getCount() == 0);
        assertEquals("删除成功", toast());
        drain();
        // Counting only after drain means a repeated DELETE would be seen too.
        assertEquals(1, requests("DELETE /user/1/returnorder/1"));
        assertEquals(0, orders().size());
    }

    @Test
    public void deleteOfAnOrderAlreadyGoneShowsTheErrorAndKeepsTheRow() {
        ReturnOrderListFragment list = openTab(1);
        // Removing the order after the list loaded makes the delete fail while the row is still
        // shown.
        orders().remove(0);
        ListView inner = list.listView.getRefreshableView();
        inner.getOnItemLongClickListener().onItemLongClick(inner, null, 1, 0);
        confirm();
        waitFor(() -> "没有这个退单".equals(toast()));
        assertEquals(1, list.adapter.getCount());
    }

    @Test
    public void reshowingTheTabKeepsOneList() throws Exception {
        openTab(1);
        TabHost tabs = home.findViewById(android.R.id.tabhost);
        for (int i = 0; i < 2; i++) {
            // Each switch away and back would add another list fragment if the tab built a new one
            // per showing.
            tabs.setCurrentTab(0);
            tabs.setCurrentTab(1);
        }
        // Pending transactions run first so the added list below reflects every switch.
        home.getSupportFragmentManager().executePendingTransactions();
        // mAdded is the support FragmentManager's private list of added fragments, read by
        // reflection and tied to that field name.
        Field added = home.getSupportFragmentManager().getClass().getDeclaredField("mAdded");
        added.setAccessible(true);
        int lists = 0;
        for (Object fragment : (List<?>) added.get(home.getSupportFragmentManager())) {
            lists += fragment instanceof ReturnOrderListFragment ? 1 : 0;
        }
        assertEquals(1, lists);
    }

    @Test
    public void brandListShowsTheReturnBrandsAndATapFollowsTheBrandsOrders() {
        BaseListActivity<?> brands = (BaseListActivity<?>) open("mengsender://returnbrandlist");
        waitFor(() -> brands.adapter.getCount() == 2);
        // One request: the brand list loaded its first page of 20 once.
        assertEquals(1, requests("GET /brand?type=1&start=0&limit=20"));
        assertEquals("退货品牌", text(brands, R.id.tv_title).getText().toString());
        ListView inner = brands.listView.getRefreshableView();
        // No order of this brand: a toast and nothing opens.
        inner.performItemClick(null, 2, 0);
        waitFor(() -> "没有新的退单".equals(toast()));
        // Position 2 is brand 22; tapping a brand asks for that brand's orders, and this one has
        // none.
        assertEquals(1, requests("GET /user/1/returnorder?brandId=22&start=0&limit=20"));
        assertNull(started(brands));
        // One order: its detail, for a result.
        inner.performItemClick(null, 1, 0);
        // The detail is started for a result, so the for-result queue is the one checked.
        waitFor(() -> shadowOf(brands).peekNextStartedActivityForResult() != null);
        assertEquals("mengsender://returndetail?returnOrderId=1",
                shadowOf(brands).getNextStartedActivityForResult().intent.getDataString());
        // More than one: the home page's return tab, and the list closes.
        addOrders(1);
        inner.performItemClick(null, 1, 0);
        waitFor(brands::isFinishing);
        // This local home hides the field of the same name.
        Uri home = started(brands).getData();
        assertEquals("home", home.getHost());
        assertEquals(app().getString(R.string.tab_return), home.getQueryParameter("tag"));
    }

    @Test
    public void detailShowsTheOrderItsGoodsContactDeadlineAndNoticeImage() {
        Activity detail = open("mengsender://returndetail?returnOrderId=1");
        // The order number fills in once the detail request returns.
        waitFor(() -> text(detail, R.id.tv_order_number).getText().length() > 0);
        assertEquals("TH20261201001", text(detail, R.id.tv_order_number).getText().toString());
        assertEquals("单号", text(detail, R.id.tv_order_number_desc).getText().toString());
        assertEquals("商品", text(detail, R.id.tv_goods_desc).getText().toString());
        assertEquals("2", text(detail, R.id.tv_goods_total_count).getText().toString());
        assertEquals("199", text(detail, R.id.tv_goods_total_price).getText().toString());
        assertEquals("张三", text(detail, R.id.tv_contact_name).getText().toString());
        assertEquals("13800000001", text(detail, R.id.tv_contact_phone).getText().toString());
        assertEquals("2025-12-31", text(detail, R.id.tv_time).getText().toString());
        ViewGroup goods = detail.findViewById(R.id.lay_return_good_container);
        // Child 1 is checked below: one item priced 100.
        assertEquals(2, goods.getChildCount());
        assertEquals("帆布包", text(goods.getChildAt(1), R.id.tv_name));
        assertEquals("\u00a5 100", text(goods.getChildAt(1), R.id.tv_amount));
        assertEquals("X 1", text(goods.getChildAt(1), R.id.tv_count));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_notice).getVisibility());
        waitFor(() -> requests("GET /brand/21/notice.png") > 0);
    }

    @Test
    public void returnNowHandsTheOrderToFillOrderAndClosesTheDetailAndTheBrandList() {
        BaseListActivity<?> brands = (BaseListActivity<?>) open("mengsender://returnbrandlist");
        waitFor(() -> brands.adapter.getCount() == 2);
        // Position 1 is the brand with the single seed order, so its detail opens.
        brands.listView.getRefreshableView().performItemClick(null, 1, 0);
        waitFor(() -> shadowOf(brands).peekNextStartedActivity() != null);
        Activity detail = follow(brands);
        waitFor(() -> text(detail, R.id.tv_order_number).getText().length() > 0);
        submit(detail);
        Intent fill = started(detail);
        assertEquals("mengsender://fillorder", fill.getDataString());
        // The whole ReturnOrder, warehouse included, travels as a Serializable extra.
        ReturnOrder order = (ReturnOrder) fill.getSerializableExtra("returnOrder");
        assertEquals("TH20261201001", order.getOrderNumber());
        assertEquals("好物商城退货仓", order.getWarehouse().getName());
        assertTrue(detail.isFinishing());
        // The detail closes with RESULT_OK; handing that result back to the brand list makes it
        // finish as well.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        returnResult(detail, brands);
        assertTrue(brands.isFinishing());
    }

    @Test
    public void detailOfAnUnknownOrderShowsTheErrorAndReturnNowOpensNothing() {
        // Id 99 is not in the seed, so the load fails with the error toast.
        Activity detail = open("mengsender://returndetail?returnOrderId=99");
        waitFor(() -> "没有这个退单".equals(toast()));
        submit(detail);
        // With no order loaded, return now shows its own toast instead of opening the form.
        assertEquals("没有发现退货单", toast());
        assertNull(started(detail));
        assertFalse(detail.isFinishing());
    }
}
