/*
 * Covers the message pages of a logged-in user: the category page with unread counts, the received
 * and official lists with long-press delete and the clear-all title button, and the discount list
 * with paging and a detail page. Each test waits for the list adapter to hold a given count, then
 * checks rows, started intents, toasts and the requests the test backend recorded. The row helper
 * renders one adapter row in order to read a text from it.
 */
package com.quanozo.mengsender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanozo.menglib.activity.BaseListActivity;
import com.quanozo.menglib.activity.DeletableListActivity;
import com.quanozo.menglib.util.AppInfo;

import org.junit.Before;
import org.junit.Test;


public class MessageTest extends AppTest {

    /**
     * Logs in through the login page before each test and checks that it hands over to the home
     * page.
     */
    @Before
    public void login() {
        Activity login = open("mengsender://login");
        type(login, R.id.et_user_name, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals("mengsender://home", started(login).getDataString());
    }

    @Test
    public void categoryShowsUnreadCountsAndOpensEachTypesList() {
        SharedPreferences unread = AppInfo.getPreferences("spf_unread_message");
        // Two unread received messages are stored before the category page opens, so its badge
        // must read 2 while the official badge stays hidden.
        unread.edit().putInt("unreadReceivedMessage", 2).commit();
        Activity category = open("mengsender://messagecategory");
        assertEquals("2", text(category, R.id.tv_unread_received).getText().toString());
        assertEquals(View.VISIBLE, text(category, R.id.tv_unread_received).getVisibility());
        assertFalse(text(category, R.id.tv_unread_official).getVisibility() == View.VISIBLE);

        click(category, R.id.lay_received_message);
        BaseListActivity<?> received = (BaseListActivity<?>) follow(category);
        waitFor(() -> received.adapter.getCount() == 3);
        // The received list asks for type 0, first page of 20.
        assertTrue(backend.release.requests.contains("GET /user/1/message?type=0&userType=0&start=0&limit=20"));
        assertEquals("您的快件已签收", row(received, 0, R.id.tv_message_content));
        // Opening the received list clears its unread count.
        assertFalse(unread.contains("unreadReceivedMessage"));

        click(category, R.id.lay_official_message);
        BaseListActivity<?> official = (BaseListActivity<?>) follow(category);
        waitFor(() -> official.adapter.getCount() == 2);
        assertEquals("春节收寄安排", row(official, 0, R.id.tv_title));
        ListView inner = official.listView.getRefreshableView();
        // Positions on the inner list have a leading entry at 0, so 2 is the second notice, which
        // opens nothing, and 1 is the first, which opens the web page with its URL.
        inner.performItemClick(null, 2, 2);
        assertNull(started(official));
        inner.performItemClick(null, 1, 1);
        Uri web = started(official).getData();
        assertEquals("web", web.getHost());
        assertEquals("http://localhost:18080/notice/4", web.getQueryParameter("url"));
    }

    @Test
    public void longPressDeletesTheMessageOnce() {
        DeletableListActivity<?> list = (DeletableListActivity<?>) open("mengsender://receivedmessagelist");
        waitFor(() -> list.adapter.getCount() == 3);
        // Long-pressing position 1 targets the first message, which the DELETE checked below shows
        // is message 3.
        list.onItemLongClick(list.listView.getRefreshableView(), null, 1, 1);
        confirm();
        waitFor(() -> "删除成功".equals(toast()));
        // idle(1000) lets the list refresh after the delete; exactly one DELETE must have been
        // sent.
        idle(1000);
        waitFor(() -> list.adapter.getCount() == 2);
        assertEquals(1, backend.release.requests.stream().filter(r -> r.startsWith("DELETE")).count());
        assertTrue(backend.release.requests.contains("DELETE /user/1/message/3"));
        assertEquals("快递员王五已揽件，单号QS2025120001", row(list, 0, R.id.tv_message_content));

        // A reopened list still shows two, so the deletion holds on the backend.
        BaseListActivity<?> again = (BaseListActivity<?>) open("mengsender://receivedmessagelist");
        waitFor(() -> again.adapter.getCount() == 2);
    }

    @Test
    public void titleButtonClearsOnlyThatType() {
        BaseListActivity<?> official = (BaseListActivity<?>) open("mengsender://officialmessagelist");
        waitFor(() -> official.adapter.getCount() == 2);
        // The title button is pressed through submit; once confirmed, the list empties and only
        // type 1 is cleared, as the received list opened below still holds three.
        submit(official);
        confirm();
        waitFor(() -> official.adapter.getCount() == 0);
        assertEquals("清空消息成功", toast());
        assertTrue(backend.release.requests.contains("DELETE /user/1/message?type=1&userType=0"));

        BaseListActivity<?> received = (BaseListActivity<?>) open("mengsender://receivedmessagelist");
        waitFor(() -> received.adapter.getCount() == 3);
    }

    @Test
    public void discountInfosPageByTwentyReloadAndOpenTheDetail() throws Exception {
        BaseListActivity<?> list = (BaseListActivity<?>) open("mengsender://discountinfolist");
        // The first page holds 20; pulling from the end asks for start=20 and adds the remaining
        // 2, and pulling from the start reloads only the first 20.
        waitFor(() -> list.adapter.getCount() == 20);
        assertEquals("寄件满10元减1元", row(list, 0, R.id.tv_content));
        assertEquals("青山速运西湖网点", row(list, 0, R.id.tv_title));
        pull(list.listView, PullToRefreshBase.Mode.PULL_FROM_END);
        waitFor(() -> list.adapter.getCount() == 22);
        assertTrue(backend.release.requests.contains("GET /discount_info?start=20&limit=20"));
        assertEquals("寄件满31元减2元", row(list, 21, R.id.tv_content));
        pull(list.listView, PullToRefreshBase.Mode.PULL_FROM_START);
        waitFor(() -> list.adapter.getCount() == 20);

        // Position 2 on the inner list opens the detail of the second discount.
        list.listView.getRefreshableView().performItemClick(null, 2, 2);
        View detail = follow(list).findViewById(android.R.id.content);
        assertEquals("寄件满11元减2元", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("飞鸟快递滨江网点", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Renders a fresh row view for the position from the activity's own adapter, with no view to
     * reuse, and returns the text of the given view id.
     */
    private static String row(BaseListActivity<?> list, int position, int id) {
        View view = list.adapter.getView(position, null, null);
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
