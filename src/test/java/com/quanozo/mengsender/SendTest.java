package com.quanozo.mengsender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanozo.menglib.activity.BaseListActivity;
import com.quanozo.menglib.model.Order;
import com.quanozo.menglib.model.Region;
import com.quanozo.menglib.util.GsonHolder;
import com.quanozo.mengsender.constant.FormAction;

import org.junit.Before;
import org.junit.Test;

import kankan.wheel.widget.WheelView;

public class SendTest extends AppTest {

    private static final String XIHU = "{\"id\":110101,\"name\":\"西湖区\",\"parent\":{\"id\":1101,\"name\":\"杭州市\",\"parent\":{\"id\":11,\"name\":\"浙江省\"}}}";
    private static final String GUSU = "{\"id\":120201,\"name\":\"姑苏区\",\"parent\":{\"id\":1202,\"name\":\"苏州市\",\"parent\":{\"id\":12,\"name\":\"江苏省\"}}}";
    private static final String NEAR_XIHU = "孙七 338m 12元|王五 2.9km 10元|赵六 4.2km 10元";

    @Before
    public void login() {
        app().getAccountService().login(app(), "13800000001", "123456");
        waitFor(() -> app().getUserService().getCurrentUser() != null);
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
        type(price, R.id.et_weight, "3");
        submit(price);
        waitFor(() -> text(price, R.id.tv_price).length() > 0);
        assertEquals("青山速运  18元", text(price, R.id.tv_price).getText().toString());
    }

    @Test
    public void priceEnquiryWithoutBrandsOrRegionsIsRefused() {
        backend.seed().getAsJsonArray("brands").remove(0);
        backend.seed().getAsJsonArray("brands").remove(0);
        backend.seed().getAsJsonArray("brands").remove(0);
        Activity price = open("mengsender://price");
        click(price, R.id.lay_brand);
        waitFor(() -> "目前还没有公司合作".equals(toast()));
        submit(price);
        waitFor(() -> "请选择快递公司和地区".equals(toast()));
        assertEquals("", text(price, R.id.tv_price).getText().toString());
    }

    @Test
    public void nearCouriersShowDistanceAndPriceAllTickedAndSubmitCreatesThePendingOrder() {
        Activity list = grab(order(), FormAction.CREAT);
        submit(list);
        waitFor(list::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject created = backend.orders().get(backend.orders().size() - 1);
        assertEquals("13:338,11:2906,12:4167", created.get("candidates").getAsString());
        assertEquals(1, created.get("status").getAsInt());
        assertEquals("书", created.get("content").getAsString());
        assertEquals("mengsender://expressmanage?tabIndex=0", started(list).getDataString());
    }

    @Test
    public void resetOffersTheOrderToTheTickedCouriersOnlyAndNoneTickedIsRefused() {
        JsonObject accepted = JsonParser.parseString(GsonHolder.toJson(order())).getAsJsonObject();
        accepted.addProperty("id", 50);
        accepted.addProperty("status", 2);
        accepted.add("user", JsonParser.parseString("{\"id\":1}"));
        accepted.add("sendUser", backend.users().get(11L));
        backend.orders().add(accepted);
        int count = backend.orders().size();
        Activity list = grab(GsonHolder.fromJson(accepted.toString(), Order.class), FormAction.RESET);
        for (int i = 1; i <= 3; i++) {
            list(list).getChildAt(i).findViewById(R.id.lay_check_area).performClick();
        }
        submit(list);
        assertEquals("请勾选快递员", toast());
        list(list).getChildAt(2).findViewById(R.id.lay_check_area).performClick();
        submit(list);
        waitFor(list::isFinishing);
        assertEquals(count, backend.orders().size());
        assertEquals("11:2906", accepted.get("candidates").getAsString());
        assertEquals(1, accepted.get("status").getAsInt());
        assertNull(accepted.get("sendUser"));
        assertEquals(1, requests("PUT /user/1/order/50"));
    }

    private static void pick(Activity form, int row, String region) {
        click(form, row);
        Intent picker = started(form);
        assertEquals("mengsender://regionpick", picker.getDataString());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("region", GsonHolder.fromJson(region, Region.class)));
    }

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
        waitFor(() -> rows(list).equals(NEAR_XIHU));
        return list;
    }

    private static String rows(Activity list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < ((BaseListActivity<?>) list).adapter.getCount(); i++) {
            View row = row(list, i);
            rows.append(i > 0 ? "|" : "").append(shown(row, R.id.tv_name)).append(' ')
                    .append(shown(row, R.id.tv_distance)).append(' ').append(shown(row, R.id.tv_price));
        }
        return rows.toString();
    }

    private static String shown(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ListView list(Activity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.ptrlv_data)).getRefreshableView();
    }

    private static View row(Activity list, int index) {
        return list(list).getAdapter().getView(index + 1, null, list(list));
    }
}
