/*
 * Drives the sender's order pages: the manage tab on the home page, the three-tab order list, and
 * the pending, accepted and finished detail pages with cancel, countdown reset, scan, grade, sign,
 * share and price report. Tab 0 lists backend status 1, tab 1 status 2 and tab 2 status 3, and a
 * cancel sets status 4. Tests act on views and check started intents, toasts, the requests the
 * test backend counts and the order records it holds, which order(id) finds by id. settle gives
 * in-flight replies time to land, and ticks reads the main looper's queue to count pending
 * countdown messages.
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
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanozo.menglib.model.Order;
import com.quanozo.menglib.ui.BaseListFragment;
import com.quanozo.mengsender.activity.main.MainActivity;
import com.quanozo.mengsender.activity.manage.ExpressManageActivity;
import com.quanozo.mengsender.activity.manage.OrderAcceptDetailActivity;
import com.quanozo.mengsender.constant.FormAction;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class OrdersTest extends AppTest {

    /**
     * Tag strings of the three tab fragments, indexed by tab number; fragment() looks each tab's
     * fragment up by its string.
     */
    private static final int[] TABS = {R.string.order_pair, R.string.order_accept, R.string.order_finish};

    /** Logs the seed user in, and lets the account load (its configuration) before the test opens a page. */
    @Before
    public void login() {
        logIn();
        settle();
    }

    @Test
    public void manageTabOpensTheOrderTabAskedForWithTheUsersOrdersOfThatStatus() {
        MainActivity home = (MainActivity) open("mengsender://home?tag=" + app().getString(R.string.tab_manage));
        // Opening home fetches the configuration a second time after the login's fetch; waiting
        // for that and settling keeps late replies from landing during the clicks below.
        waitFor(() -> requests("GET /user/1/configuration") == 2);
        settle();
        click(home, R.id.lay_order_accept);
        Intent intent = started(home);
        assertEquals("mengsender://expressmanage?tabIndex=1", intent.getDataString());
        // The started intent is copied and launched so the manage page runs with the exact URI the
        // row asked for, tabIndex=1 selecting the accepted tab.
        Activity manage = start(new Intent(intent));
        assertEquals(1, ((TabHost) manage.findViewById(android.R.id.tabhost)).getCurrentTab());
        List<Order> accepted = orders(manage, 1, 3);
        assertEquals("李师傅", rowText(manage, 1, 0, R.id.tv_courier_name));
        assertEquals("飞鸟快递", rowText(manage, 1, 0, R.id.tv_brand));
        assertEquals("衣服(李四)", rowText(manage, 1, 0, R.id.tv_content));
        assertEquals("TH20261201001(好物商城)", rowText(manage, 1, 2, R.id.tv_content));
        assertEquals(List.of(30L, 31L, 32L), ids(accepted));
        // The courier's map icon opens the courier map for that courier.
        row(manage, 1, 0).findViewById(R.id.iv_distance).performClick();
        assertEquals("mengsender://couriermapweb?userId=" + accepted.get(0).getSendUser().getId(), started(manage).getDataString());
    }

    @Test
    public void acceptedTabOpenedWhileTheAccountRefreshesListsItsOrders() {
        MainActivity home = (MainActivity) open("mengsender://home?tag=" + app().getString(R.string.tab_manage));
        waitFor(() -> requests("GET /user/1/configuration") == 2);
        settle();
        // refreshAccount is called just before the accepted tab opens, so the page comes up while
        // a third configuration fetch is in flight and must still stay open and list its orders.
        home.getAccountService().refreshAccount();
        click(home, R.id.lay_order_accept);
        Activity manage = start(new Intent(started(home)));
        waitFor(() -> requests("GET /user/1/configuration") == 3);
        settle();
        assertFalse(manage.isFinishing());
        assertEquals(List.of(30L, 31L, 32L), ids(orders(manage, 1, 3)));
    }

    @Test
    public void eachTabListsItsStatusPagesByTwentyAndShowsAnEmptyList() throws Exception {
        Activity manage = open("mengsender://expressmanage?tabIndex=0");
        // Tab 0 first shows a full page of 20; pulling from the end requests start=20 and adds 2,
        // and pulling from the start reloads back to 20.
        orders(manage, 0, 20);
        assertEquals("合同(李四)", rowText(manage, 0, 0, R.id.tv_content));
        pull(fragment(manage, 0).listView, PullToRefreshBase.Mode.PULL_FROM_END);
        waitFor(() -> items(manage, 0).size() == 22);
        assertTrue(backend.release.requests.contains("GET /user/1/order?status=1&userType=0&start=20&limit=20"));
        pull(fragment(manage, 0).listView, PullToRefreshBase.Mode.PULL_FROM_START);
        waitFor(() -> items(manage, 0).size() == 20);

        showTab(manage, 1);
        orders(manage, 1, 3);
        // Removing each status 2 order from the backend and refreshing must leave tab 1 empty
        // rather than showing stale rows.
        backend.orders().removeIf(order -> order.get("status").getAsInt() == 2);
        pull(fragment(manage, 1).listView, PullToRefreshBase.Mode.PULL_FROM_START);
        waitFor(() -> items(manage, 1).isEmpty());

        showTab(manage, 2);
        assertEquals(List.of(1L), ids(orders(manage, 2, 1)));
        // The finished row shows the date with a two-digit year and, since order 1 is not yet
        // graded, the review link.
        assertEquals("QS2025120001 青山速运 25-12-12", rowText(manage, 2, 0, R.id.tv_express_number) + " "
                + rowText(manage, 2, 0, R.id.tv_brand) + " " + rowText(manage, 2, 0, R.id.tv_time));
        assertEquals(View.VISIBLE, row(manage, 2, 0).findViewById(R.id.tv_goto_review).getVisibility());
    }

    @Test
    public void tapOpensTheDetailWithTheOrderAsItIsHeldAndTheCourierOpensHisPage() {
        Activity manage = open("mengsender://expressmanage?tabIndex=1");
        orders(manage, 1, 3);
        // Position 1 of the inner list is the first order, 30, since position 0 comes before the
        // orders.
        fragment(manage, 1).listView.getRefreshableView().performItemClick(null, 1, 0);
        Activity detail = follow(manage);
        assertTrue(detail instanceof OrderAcceptDetailActivity);
        assertEquals("mengsender://orderacceptdetail?orderId=30", detail.getIntent().getDataString());
        // The detail loads the order itself, so the test waits for the express number to appear.
        waitFor(() -> text(detail, R.id.tv_express_number).length() > 0);
        assertEquals("张三", text(detail, R.id.et_from_contact_name).getText().toString());
        assertEquals("浙江省  杭州市  西湖区", text(detail, R.id.tv_from_contact_region).getText().toString());
        assertEquals("李四", text(detail, R.id.et_to_contact_name).getText().toString());
        assertEquals("江苏省  苏州市  姑苏区", text(detail, R.id.tv_to_contact_region).getText().toString());
        assertEquals("FN2025121601", text(detail, R.id.tv_express_number).getText().toString());
        assertEquals("普件 派单 衣服 10元", text(detail, R.id.tv_item_type).getText() + " " + text(detail, R.id.tv_order_type).getText()
                + " " + text(detail, R.id.tv_express_content).getText() + " " + text(detail, R.id.tv_price).getText());
        // The expected times are formatted by time() in the JVM's default zone, with order time
        // and accept time on two lines.
        assertEquals("下单 " + time(1765854000000L) + "\n接单 " + time(1765854600000L), text(detail, R.id.tv_time).getText().toString());
        assertEquals("李师傅", text(detail, R.id.tv_courier_name).getText().toString());
        assertEquals("13900000101", text(detail, R.id.tv_courier_phone).getText().toString());
        click(detail, R.id.lay_courier);
        assertEquals("mengsender://courierdetail?userId=101", started(detail).getDataString());
        click(detail, R.id.iv_trace);
        // The brand name is URI-encoded in the trace link, and disableHistory=true is appended.
        assertEquals("mengsender://tracedetail?expressNumber=FN2025121601&brandId=1&brandName=" + Uri.encode("飞鸟快递")
                + "&disableHistory=true", started(detail).getDataString());
    }

    @Test
    public void cancelGoesAtOnceForAPendingOrderAndAsksFirstForAnAcceptedOne() {
        Activity pending = open("mengsender://orderpairdetail?orderId=2");
        waitFor(() -> text(pending, R.id.tv_express_content).length() > 0);
        // A pending order has no courier, so the courier row is gone.
        assertEquals(View.GONE, pending.findViewById(R.id.lay_courier).getVisibility());
        click(pending, R.id.iv_cancel_order);
        // Cancelling a pending order shows no dialog and sets status 4 at once.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        waitFor(pending::isFinishing);
        assertEquals("取消订单成功", toast());
        assertEquals(4, order(2).get("status").getAsInt());

        Activity accepted = open("mengsender://orderacceptdetail?orderId=30");
        waitFor(() -> text(accepted, R.id.tv_express_content).length() > 0);
        click(accepted, R.id.iv_cancel_order);
        // An accepted order asks first, and its status stays 2 until the dialog is confirmed.
        assertEquals("快递员正在飞速赶来路上，确认撤销？",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(2, order(30).get("status").getAsInt());
        confirm();
        waitFor(accepted::isFinishing);
        assertEquals(4, order(30).get("status").getAsInt());
        // Afterwards the accepted tab lists only 31 and 32, and order 3 now heads the pending tab,
        // order 2 having left it.
        assertEquals(List.of(31L, 32L), ids(orders(open("mengsender://expressmanage?tabIndex=1"), 1, 2)));
        assertEquals(Long.valueOf(3), orders(open("mengsender://expressmanage?tabIndex=0"), 0, 20).get(0).getId());
    }

    @Test
    public void countdownRunsOnceFromTheAcceptTimeAndWhenItEndsResetOpensGrabSearchWithTheOrder() throws Exception {
        // The controller lets the test pause and resume this same activity.
        ActivityController<OrderAcceptDetailActivity> controller = Robolectric.buildActivity(OrderAcceptDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("mengsender://orderacceptdetail?orderId=30"))).setup();
        OrderAcceptDetailActivity detail = controller.get();
        View reset = detail.findViewById(R.id.iv_reset_order);
        TextView countdown = text(detail, R.id.tv_reset_order_disabled);
        waitFor(() -> text(detail, R.id.tv_express_number).length() > 0);
        assertTrue(reset.isShown());
        // Accepted 3 seconds short of 90 minutes ago: each return to the page reloads the order.
        order(30).addProperty("acceptTime", System.currentTimeMillis() - 90 * 60000 + 3000);
        // setup made the first fetch of order 30, so after the n-th resume the count is n; each
        // reload must show 1 to 3 seconds left, hide reset and leave exactly one countdown message
        // queued, so resuming never stacks a second countdown.
        for (int resumed = 2; resumed <= 3; resumed++) {
            controller.pause().resume();
            int requests = resumed;
            waitFor(() -> requests("GET /user/1/order/30") == requests);
            settle();
            assertTrue(countdown.getText().toString().matches("[1-3]秒"));
            assertFalse(reset.isShown());
            assertEquals(1, ticks());
        }
        // Each try runs the looper for 1000 ms, until the countdown ends and reset shows; after
        // that no countdown message is left queued.
        waitFor(() -> {
            idle(1000);
            return reset.isShown();
        });
        assertFalse(countdown.isShown());
        assertEquals(0, ticks());
        click(detail, R.id.iv_reset_order);
        Intent intent = started(detail);
        assertEquals("mengsender://grabsearchlist", intent.getDataString());
        // Reset hands the order to the grab search list in RESET mode and closes the detail.
        assertEquals(FormAction.RESET, intent.getSerializableExtra("mode"));
        assertEquals(Long.valueOf(30), ((Order) intent.getSerializableExtra("order")).getId());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void scanOnACompanyOrderFinishesItWithTheScannedCodeAndAWrongCodeIsRefused() {
        ActivityController<ExpressManageActivity> controller = Robolectric.buildActivity(ExpressManageActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("mengsender://expressmanage?tabIndex=1"))).setup();
        Activity manage = controller.get();
        orders(manage, 1, 3);
        // Order 31, the second accepted row, hides the distance icon.
        assertEquals(View.GONE, row(manage, 1, 1).findViewById(R.id.iv_distance).getVisibility());
        // A code that does not match the order is refused, and order 31 stays at status 2.
        scan(manage, "QS2025121601");
        waitFor(() -> "单号与订单不符".equals(toast()));
        assertEquals(2, order(31).get("status").getAsInt());
        // The code comes back to the page made again from its saved state while the scan page was open.
        row(manage, 1, 1).findViewById(R.id.iv_scan).performClick();
        Activity scan = follow(manage);
        type(scan, R.id.et_code, "QS2025121602");
        click(scan, R.id.btn_ok);
        Bundle state = new Bundle();
        // The manage page is saved and destroyed while the scan page is open, then rebuilt from
        // that state with the same intent, so the result must reach the new instance.
        controller.saveInstanceState(state).pause().stop().destroy();
        manage = Robolectric.buildActivity(ExpressManageActivity.class, manage.getIntent()).setup(state).get();
        returnResult(scan, manage);
        waitFor(() -> "扫描单号成功".equals(toast()));
        assertEquals(3, order(31).get("status").getAsInt());
        assertEquals(List.of(30L, 32L), ids(orders(manage, 1, 2)));
        // Two finish PUTs: the refused code also reached the backend, then the matching one set
        // status 3 and moved 31 off the accepted tab.
        assertEquals(2, requests("PUT /user/1/order/31/finish"));
    }

    @Test
    public void finishedOrderIsGradedSignedAndSharedOnItsPage() {
        Activity manage = open("mengsender://expressmanage?tabIndex=2");
        orders(manage, 2, 1);
        fragment(manage, 2).listView.getRefreshableView().performItemClick(null, 1, 0);
        Activity detail = follow(manage);
        assertEquals("mengsender://orderfinishdetail?orderId=1", detail.getIntent().getDataString());
        waitFor(() -> detail.findViewById(R.id.btn_submit).isShown());
        assertEquals(R.id.lay_express, ((ViewGroup) detail.findViewById(R.id.lay_complete_order)).getChildAt(0).getId());
        assertFalse(detail.findViewById(R.id.lay_order_action).isShown());
        RatingBar rating = detail.findViewById(R.id.rb_grade);
        // Four right-key presses on the rating bar give four stars, which the grade text shows as
        // its label and the backend stores as grade 4.
        for (int star = 0; star < 4; star++) {
            rating.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        assertEquals("满意", text(detail, R.id.tv_grade).getText().toString());
        click(detail, R.id.btn_submit);
        waitFor(() -> "评价成功".equals(toast()));
        assertEquals(4, order(1).get("grade").getAsInt());
        // After grading the bar turns into an indicator and submit is hidden, so the order cannot
        // be graded twice.
        assertTrue(rating.isIndicator());
        assertFalse(detail.findViewById(R.id.btn_submit).isShown());

        CompoundButton sign = detail.findViewById(R.id.cb_sign);
        sign.performClick();
        waitFor(() -> "签收成功".equals(toast()));
        assertTrue(order(1).get("signed").getAsBoolean());
        // Once signed, the checkbox can no longer be clicked.
        assertFalse(sign.isClickable());

        // The share icon in the from-contact block starts a chooser that wraps a text intent
        // carrying the message.
        detail.findViewById(R.id.lay_from_contact).findViewById(R.id.iv_share).performClick();
        Intent chooser = started(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("李四您好，我通过青山速运给您寄了快递，单号QS2025120001，物品：书。寄件人：张三",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void gradeNeedsAStarAndAGradedOrderShowsItsGradeLocked() {
        Activity fresh = open("mengsender://orderfinishdetail?orderId=1");
        waitFor(() -> fresh.findViewById(R.id.btn_submit).isShown());
        // Submitting with no star is refused on the page: settle waits for any reply, and no grade
        // PUT has been sent.
        click(fresh, R.id.btn_submit);
        assertEquals("请选择星级", toast());
        settle();
        assertEquals(0, requests("PUT /user/1/order/1/grade"));

        // With grade and signed already set in the backend record, the page opens with the grade
        // locked and the sign box checked and unclickable, and sends no sign request.
        order(1).addProperty("grade", 4);
        order(1).addProperty("signed", true);
        Activity graded = open("mengsender://orderfinishdetail?orderId=1");
        waitFor(() -> text(graded, R.id.tv_grade).length() > 0);
        RatingBar rating = graded.findViewById(R.id.rb_grade);
        assertEquals(4, rating.getRating(), 0);
        assertTrue(rating.isIndicator());
        assertEquals("满意", text(graded, R.id.tv_grade).getText().toString());
        assertFalse(graded.findViewById(R.id.btn_submit).isShown());
        CompoundButton sign = graded.findViewById(R.id.cb_sign);
        assertTrue(sign.isChecked() && !sign.isClickable());
        settle();
        assertEquals(0, requests("PUT /user/1/order/1/sign"));
    }

    @Test
    public void priceRowOpensTheReportWhichRefusesEmptyTextAndPostsTheReport() {
        Activity detail = open("mengsender://orderpairdetail?orderId=2");
        waitFor(() -> text(detail, R.id.tv_price).length() > 0);
        click(detail, R.id.lay_price);
        Activity report = follow(detail);
        // The report page gets the order id and price in its URI and shows the price 12.0 without
        // the decimal.
        assertEquals("mengsender://priceerrorreport?orderId=2&price=12.0", report.getIntent().getDataString());
        assertEquals("12元", text(report, R.id.tv_price).getText().toString());
        // Text made only of spaces is refused and the page stays open.
        type(report, R.id.et_content, "  ");
        submit(report);
        assertEquals("请填写报错内容", toast());
        assertFalse(report.isFinishing());
        type(report, R.id.et_content, "实际只收了10元");
        submit(report);
        waitFor(report::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals("实际只收了10元", order(2).getAsJsonArray("priceErrors").get(0).getAsString());
        // The report is posted once and lands in the order's priceErrors list.
        assertEquals(1, requests("POST /user/1/suggestion/error?orderId=2"));
    }

    /**
     * Clicks the tab's indicator, runs pending main-looper work with idle(0) and checks that the
     * tab switched.
     */
    private static void showTab(Activity manage, int tab) {
        TabHost tabHost = manage.findViewById(android.R.id.tabhost);
        tabHost.getTabWidget().getChildTabViewAt(tab).performClick();
        idle(0);
        assertEquals(tab, tabHost.getCurrentTab());
    }


    /** Taps the scan icon of the second accepted order, types the code on the scan page and hands it back. */
    private static void scan(Activity manage, String code) {
        row(manage, 1, 1).findViewById(R.id.iv_scan).performClick();
        Activity scan = follow(manage);
        type(scan, R.id.et_code, code);
        click(scan, R.id.btn_ok);
        returnResult(scan, manage);
    }

    /** Takes the replies that come within 300 ms. */
    private static void settle() {
        // The deadline is fixed once; waitFor re-checks the clock until 300 ms of wall time have
        // passed.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Countdown ticks waiting in the main looper's queue. */
    private static int ticks() throws Exception {
        // Walks the queue's linked list from its private head through each message's private next
        // field, both read by reflection; a message counts when its handler's simple class name is
        // CountdownHandler.
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        head.setAccessible(true);
        Field next = Message.class.getDeclaredField("next");
        next.setAccessible(true);
        int count = 0;
        for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
            count += m.getTarget() != null && m.getTarget().getClass().getSimpleName().equals("CountdownHandler") ? 1 : 0;
        }
        return count;
    }

    private static JsonObject order(long id) {
        // get() throws when no record has that id, so a wrong id fails the test at once.
        return backend.orders().stream().filter(o -> o.get("id").getAsLong() == id).findFirst().get();
    }

    private static String time(long millis) {
        // Uses the JVM default time zone with a US locale, the format the detail page's time lines
        // are checked against.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    private static List<Long> ids(List<Order> orders) {
        return orders.stream().map(Order::getId).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    private static BaseListFragment<Order> fragment(Activity manage, int tab) {
        // Returns null while the tab's fragment is not yet added, which orders() checks before
        // reading items.
        return (BaseListFragment<Order>) ((ExpressManageActivity) manage).getSupportFragmentManager()
                .findFragmentByTag(manage.getString(TABS[tab]));
    }

    private static List<Order> items(Activity manage, int tab) {
        return fragment(manage, tab).adapter.getItems();
    }

    /** The tab's orders, once the list holds as many as expected. */
    private static List<Order> orders(Activity manage, int tab, int count) {
        // waitFor retries until the fragment exists and holds exactly count orders.
        waitFor(() -> fragment(manage, tab) != null && items(manage, tab).size() == count);
        return items(manage, tab);
    }

    private static View row(Activity manage, int tab, int index) {
        ListView list = fragment(manage, tab).listView.getRefreshableView();
        // The inner list's adapter has an entry before the orders, so index is shifted by one; the
        // row is built fresh with no view to reuse.
        return list.getAdapter().getView(index + 1, null, list);
    }

    private static String rowText(Activity manage, int tab, int index, int id) {
        return ((TextView) row(manage, tab, index).findViewById(id)).getText().toString();
    }
}
