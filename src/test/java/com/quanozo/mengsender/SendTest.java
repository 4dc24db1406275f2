/*
 * Covers the sending side through Robolectric: the price enquiry, the fill-order form, and the
 * courier choice list that creates or resets an order. Screens are driven with clicks, typed text
 * and wheel turns, while region picks are faked by handing a Region back as the picker's activity
 * result. Checks read shown text, toasts, started intents and their extras, or the backend's
 * stored orders and request log. The fill-order tests stop at the courier choice intent, whose
 * order extra carries what the form gathered; grab starts that choice directly with a hand-built
 * or stored order.
 */
package com.quanozo.mengsender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanozo.menglib.activity.BaseListActivity;
import com.quanozo.menglib.model.Order;
import com.quanozo.menglib.model.Region;
import com.quanozo.menglib.model2.ContentType;
import com.quanozo.menglib.model2.DispatchMode;
import com.quanozo.menglib.ui.BaseListFragment;
import com.quanozo.menglib.util.GsonHolder;
import com.quanozo.mengsender.activity.manage.ExpressManageActivity;
import com.quanozo.mengsender.constant.DisplayMode;
import com.quanozo.mengsender.constant.FormAction;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import kankan.wheel.widget.WheelView;

public class SendTest extends AppTest {

    /**
     * Region JSON with its chain of parents from district up to province; screens show it province
     * first, parts two spaces apart.
     */
    private static final String XIHU = "{\"id\":110101,\"name\":\"西湖区\",\"parent\":{\"id\":1101,\"name\":\"杭州市\",\"parent\":{\"id\":11,\"name\":\"浙江省\"}}}";
    private static final String GUSU = "{\"id\":120201,\"name\":\"姑苏区\",\"parent\":{\"id\":1202,\"name\":\"苏州市\",\"parent\":{\"id\":12,\"name\":\"江苏省\"}}}";
    /**
     * Expected courier rows near the sender's region, each as name, distance and price, joined by
     * '|' the way rows() builds them; a distance under a kilometre shows in metres.
     */
    private static final String NEAR_XIHU = "孙七 338m 12元|王五 2.9km 10元|赵六 4.2km 10元";

    @Before
    public void login() {
        logIn();
    }

    @Test
    public void priceEnquiryShowsTheBrandsPriceBetweenTheRegionsForTheWeight() {
        Activity price = open("mengsender://price");
        click(price, R.id.lay_brand);
        waitFor(() -> text(price, R.id.tv_brand).length() > 0);
        ((WheelView) price.findViewById(R.id.wv_middle)).setCurrentItem(1, false, true);
        pick(price, R.id.lay_from_region, XIHU);
        pick(price, R.id.lay_to_region, GUSU);
        assertEquals("江苏省  苏州市  姑苏区", text(price, R.id.tv_to_region).getText().toString());
        // A weight of 3 between the two regions must give the brand name and 18元 in one string.
        type(price, R.id.et_weight, "3");
        submit(price);
        waitFor(() -> text(price, R.id.tv_price).length() > 0);
        assertEquals("青山速运  18元", text(price, R.id.tv_price).getText().toString());
    }

    @Test
    public void priceEnquiryWithoutBrandsOrRegionsIsRefused() {
        // asList is a live view of the seed's brands, so removeIf drops every type-0 brand from
        // the data the app loads.
        backend.seed().getAsJsonArray("brands").asList().removeIf(brand -> brand.getAsJsonObject().get("type").getAsInt() == 0);
        Activity price = open("mengsender://price");
        click(price, R.id.lay_brand);
        waitFor(() -> "目前还没有公司合作".equals(toast()));
        submit(price);
        waitFor(() -> "请选择快递公司和地区".equals(toast()));
        // A refused enquiry leaves the price empty.
        assertEquals("", text(price, R.id.tv_price).getText().toString());
    }

    @Test
    public void nearCouriersShowDistanceAndPriceAllTickedAndSubmitCreatesThePendingOrder() {
        Activity list = grab(order(), FormAction.CREAT);
        submit(list);
        waitFor(list::isFinishing);
        assertEquals("提交成功", toast());
        // The last stored order is the one just created.
        JsonObject created = backend.orders().get(backend.orders().size() - 1);
        // Candidates list each ticked courier as id:number in row order; the numbers match the
        // shown distances, 338 as 338m, 2906 as 2.9km and 4167 as 4.2km.
        assertEquals("13:338,11:2906,12:4167", created.get("candidates").getAsString());
        Activity manage = follow(list);
        // After a create, the list opens order management on tab 0.
        assertEquals("mengsender://expressmanage?tabIndex=0", manage.getIntent().getDataString());
        // The pending tab is null until its fragment exists and empty until its orders load.
        waitFor(() -> pending(manage) != null && !pending(manage).isEmpty());
        assertEquals(created.get("id").getAsLong(), pending(manage).get(0).getId().longValue());
        assertEquals("书", pending(manage).get(0).getContent());
    }

    @Test
    public void resetOffersTheAcceptedOrderToTheTickedCouriersOnlyAndNoneTickedIsRefused() {
        // The stored JsonObject itself is kept, so the backend's changes to order 30 show in the
        // asserts below.
        JsonObject accepted = backend.orders().stream().filter(o -> o.get("id").getAsInt() == 30).findFirst().get();
        int count = backend.orders().size();
        Activity list = grab(GsonHolder.fromJson(accepted.toString(), Order.class), FormAction.RESET);
        // Children 1 to 3 are the three courier rows, all ticked at first; clicking each unticks
        // it.
        for (int i = 1; i <= 3; i++) {
            list(list).getChildAt(i).findViewById(R.id.lay_check_area).performClick();
        }
        submit(list);
        assertEquals("请勾选快递员", toast());
        // Ticks the second courier again, the one shown as 2.9km.
        list(list).getChildAt(2).findViewById(R.id.lay_check_area).performClick();
        submit(list);
        waitFor(list::isFinishing);
        // Reset changes order 30 instead of adding one: the count stays, that courier is the only
        // candidate, and one PUT was sent.
        assertEquals(count, backend.orders().size());
        assertEquals("11:2906", accepted.get("candidates").getAsString());
        assertEquals(1, accepted.get("status").getAsInt());
        assertNull(accepted.get("sendUser"));
        assertEquals(1, requests("PUT /user/1/order/30"));
    }

    @Test
    public void fillOrderTakesTheSenderFromTheContactsAndTheTypesFromTheWheelsThenOpensTheCourierChoice() {
        Activity form = open("mengsender://fillorder");
        click(form, R.id.iv_contact_book);
        BaseListActivity<?> contacts = (BaseListActivity<?>) follow(form);
        // The contacts list opens in CHOICE mode, and the tap below returns a contact to the form.
        assertEquals(DisplayMode.CHOICE, contacts.getIntent().getSerializableExtra("mode"));
        waitFor(() -> contacts.adapter.getCount() == 2);
        contacts.listView.getRefreshableView().performItemClick(null, 1, 0);
        returnResult(contacts, form);
        // The sender region comes from the chosen contact.
        assertEquals("浙江省  杭州市  西湖区", text(form, R.id.tv_from_contact_region).getText().toString());
        type(form, R.id.et_to_contact_name, "王小二");
        pick(form, R.id.lay_to_contact_region, GUSU);
        click(form, R.id.lay_item_type);
        ((WheelView) form.findViewById(R.id.wv_middle)).setCurrentItem(1, false, true);
        click(form, R.id.lay_order_type);
        assertEquals("文件 抢单", text(form, R.id.tv_item_type).getText() + " " + text(form, R.id.tv_order_type).getText());
        type(form, R.id.tv_express_content, "合同");
        submit(form);
        Activity list = follow(form);
        assertEquals(FormAction.CREAT, list.getIntent().getSerializableExtra("mode"));
        Order order = (Order) list.getIntent().getSerializableExtra("order");
        // Sender name and phone come from the chosen contact; receiver name and content from the
        // typed text.
        assertEquals("李四 13900000002 王小二 合同", order.getFromContactName() + " " + order.getFromContactPhone() + " "
                + order.getToContactName() + " " + order.getContent());
        assertEquals(ContentType.FILE, order.getItemType());
        assertEquals(DispatchMode.SNATCH, order.getType());
    }

    @Test
    public void fillOrderRefusesEachMissingFieldWithItsOwnToast() {
        Activity form = open("mengsender://fillorder");
        // An empty form fails on the sender first; each later step fills just enough to reach the
        // next check, so the toasts follow the form's check order.
        refused(form, "请填写寄件人");
        int[] ids = {R.id.et_from_contact_name, R.id.et_from_contact_phone, R.id.et_from_contact_road,
                R.id.et_from_contact_number, R.id.et_from_contact_address};
        for (int id : ids) {
            // Any non-empty text passes the sender's text fields.
            type(form, id, "1");
        }
        pick(form, R.id.lay_from_contact_region, XIHU);
        refused(form, "请填写收件人");
        type(form, R.id.et_to_contact_name, "王小二");
        refused(form, "请填写收件地区");
        pick(form, R.id.lay_to_contact_region, GUSU);
        refused(form, "请填写物品类型");
        click(form, R.id.lay_item_type);
        refused(form, "请填写派单方式");
        click(form, R.id.lay_order_type);
        refused(form, "请填写物品内容");
    }

    @Test
    public void returnNowFillsTheFormFromTheReturnOrderWithTheWarehouseAsFixedReceiver() {
        Activity detail = open("mengsender://returndetail?returnOrderId=1");
        waitFor(() -> text(detail, R.id.tv_order_number).length() > 0);
        submit(detail);
        Activity form = follow(detail);
        assertEquals("张三 南京东 上海市  黄浦区", text(form, R.id.et_from_contact_name).getText() + " "
                + text(form, R.id.et_from_contact_road).getText() + " " + text(form, R.id.tv_from_contact_region).getText());
        assertEquals("好物商城退货仓 上海市  嘉定区 02160000021", text(form, R.id.et_to_contact_name).getText() + " "
                + text(form, R.id.tv_to_contact_region).getText() + " " + text(form, R.id.tv_to_contact_phone).getText());
        // A null key listener means the warehouse name can't be typed over.
        assertNull(text(form, R.id.et_to_contact_name).getKeyListener());
        assertTrue(text(form, R.id.tv_to_contact_phone).isShown());
        assertEquals("TH20261201001", text(form, R.id.tv_return_content).getText().toString());
        click(form, R.id.lay_item_type);
        click(form, R.id.lay_order_type);
        type(form, R.id.tv_express_content, "退货");
        submit(form);
        Order order = (Order) started(form).getSerializableExtra("order");
        assertEquals("TH20261201001", order.getReturnOrder().getOrderNumber());
        // No weight was typed here, so 1.5 came with the return order.
        assertEquals(Float.valueOf(1.5f), order.getWeight());
    }

    private static void pick(Activity form, int row, String region) {
        click(form, row);
        Intent picker = started(form);
        assertEquals("mengsender://regionpick", picker.getDataString());
        // Fakes the picker returning RESULT_OK with the region parsed from the JSON constant.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("region", GsonHolder.fromJson(region, Region.class)));
    }

    private static void refused(Activity form, String message) {
        submit(form);
        assertEquals(message, toast());
        // A refused submit starts nothing.
        assertNull(started(form));
    }

    @SuppressWarnings("unchecked")
    private static List<Order> pending(Activity manage) {
        // Finds the pending orders tab by the order_pair string as its tag, so the app must tag
        // that fragment with it.
        Fragment tab = ((ExpressManageActivity) manage).getSupportFragmentManager().findFragmentByTag(manage.getString(R.string.order_pair));
        // Null while the tab is missing, which the caller's waitFor waits out.
        return tab == null ? null : ((BaseListFragment<Order>) tab).adapter.getItems();
    }

    /**
     * A create needs only names, regions and content here; couriers are then looked up near the
     * sender's region.
     */
    private static Order order() {
        Order order = new Order();
        order.setFromContactName("张三");
        order.setFromContactRegion(GsonHolder.fromJson(XIHU, Region.class));
        order.setToContactName("李四");
        order.setToContactRegion(GsonHolder.fromJson(GUSU, Region.class));
        order.setContent("书");
        return order;
    }

    /** Opens the courier choice for the order and waits for the couriers near its sender with their prices. */
    private static Activity grab(Order order, FormAction mode) {
        Activity list = start(new Intent(Intent.ACTION_VIEW, Uri.parse("mengsender://grabsearchlist"))
                .putExtra("order", order).putExtra("mode", mode));
        // Waiting for the exact three rows also shows each distance and price has loaded.
        waitFor(() -> rows(list).equals(NEAR_XIHU));
        return list;
    }

    private static String rows(Activity list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < ((BaseListActivity<?>) list).adapter.getCount(); i++) {
            View row = row(list, i);
            // Fields are one space apart, rows joined by '|' with none before the first, matching
            // NEAR_XIHU.
            rows.append(i > 0 ? "|" : "").append(shown(row, R.id.tv_name)).append(' ')
                    .append(shown(row, R.id.tv_distance)).append(' ').append(shown(row, R.id.tv_price));
        }
        return rows.toString();
    }

    private static String shown(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ListView list(Activity list) {
        // ptrlv_data is the pull-to-refresh list; its inner ListView holds the rows.
        return ((PullToRefreshListView) list.findViewById(R.id.ptrlv_data)).getRefreshableView();
    }

    private static View row(Activity list, int index) {
        // index + 1 skips the row before the data, the same shift that makes children 1 to 3 the
        // couriers.
        return list(list).getAdapter().getView(index + 1, null, list(list));
    }
}
