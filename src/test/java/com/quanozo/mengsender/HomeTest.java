/*
 * Checks the home screen and the screens around it: the five tabs and the fragment each shows, the
 * tab chosen from the url, the unread badges, the account refresh on resume, pressing back twice
 * to exit, the update prompt, the service buttons and the web page. loginToHome builds
 * MainActivity through an ActivityController, kept in the controller field, so a test can pause
 * and resume it; the other tests open home directly. LABELS and TABS are parallel arrays indexed
 * by tab position, and fragmentView uses both to find a tab's fragment by its label and check its
 * class.
 */
package com.quanozo.mengsender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.mengsender.activity.main.MainActivity;
import com.quanozo.mengsender.activity.web.SenderWebActivity;
import com.quanozo.mengsender.fragment.ManageFragment;
import com.quanozo.mengsender.fragment.MeFragment;
import com.quanozo.mengsender.fragment.RankListFragment;
import com.quanozo.mengsender.fragment.ReturnFragment;
import com.quanozo.mengsender.fragment.ServiceFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeTest extends AppTest {

    /**
     * Tab labels in tab order; each label is also the tag of that tab's fragment.
     */
    private static final int[] LABELS = {R.string.tab_call, R.string.tab_return, R.string.tab_manage,
            R.string.tab_rank_list, R.string.tab_me};
    private static final Class<?>[] TABS = {ServiceFragment.class, ReturnFragment.class, ManageFragment.class,
            RankListFragment.class, MeFragment.class};

    /**
     * Set by loginToHome and tagInTheUrlPicksTheTab so a test can drive the lifecycle or deliver a
     * new intent.
     */
    private ActivityController<MainActivity> controller;

    /** Starts the app with the seed account stored, as after an earlier login: autoLogin opens home. */
    private MainActivity loginToHome() {
        // A stored account makes the splash log in by itself and move on to home.
        storeAccount(true);
        Activity splash = launch();
        // Lets the splash's delay run out before its next activity is looked for.
        idle(4000);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent intent = started(splash);
        assertEquals("mengsender://home", intent.getDataString());
        // Building home from the splash's intent through a controller, rather than opening it,
        // leaves its lifecycle in the test's hands.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // By the time home is set up the configuration has been requested twice;
        // returningToHomeRefreshesTheAccountOnce counts from there.
        waitFor(() -> requests("GET /user/1/configuration") == 2);
        return controller.get();
    }

    /** Lets replies to requests already sent arrive. */
    private void settle(String request) {
        waitFor(() -> requests(request) > 0);
        drain();
    }

    private static View fragmentView(MainActivity home, int tab) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(home.getString(LABELS[tab]));
        // The fragment tagged with the tab's label must be of that tab's class and visible.
        assertTrue(TABS[tab].isInstance(fragment) && fragment.isVisible());
        return fragment.getView();
    }

    private static ListView list(View fragmentView) {
        return ((PullToRefreshListView) fragmentView.findViewById(R.id.ptrlv_data)).getRefreshableView();
    }

    private static CharSequence rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText();
    }

    private static View badge(MainActivity home, int tab) {
        TabHost tabHost = home.findViewById(android.R.id.tabhost);
        // The badge is the tv_new view inside the tab's indicator.
        return tabHost.getTabWidget().getChildTabViewAt(tab).findViewById(R.id.tv_new);
    }

    /** Taps the tab and gives the view of the fragment that it shows. */
    private static View show(MainActivity home, int tab) {
        TabHost tabHost = home.findViewById(android.R.id.tabhost);
        View indicator = tabHost.getTabWidget().getChildTabViewAt(tab);
        // Checks the indicator's title first, so a tab in the wrong place fails here rather than
        // on a wrong fragment.
        assertEquals(home.getString(LABELS[tab]), ((TextView) indicator.findViewById(android.R.id.title)).getText());
        indicator.performClick();
        // idle(0) runs the posted tab switch before the current tab is checked.
        idle(0);
        assertEquals(tab, tabHost.getCurrentTab());
        return fragmentView(home, tab);
    }

    @Test
    public void homeShowsFiveTabsAndEachTapShowsItsFragment() {
        MainActivity home = loginToHome();
        assertEquals(5, ((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
        assertTrue(show(home, 0).findViewById(R.id.lay_trace).isShown());
        ListView returns = list(show(home, 1));
        // Three rows are one return order plus the two rows the list adds, so position 1 is that
        // order.
        waitFor(() -> returns.getAdapter().getCount() == 3);
        assertEquals("TH20261201001", rowText(returns, 1, R.id.tv_order_number));
        assertTrue(show(home, 2).findViewById(R.id.lay_contact_list).isShown());
        ListView ranks = list(show(home, 3));
        // Eight rows are the six seeded couriers plus the two extra rows.
        waitFor(() -> ranks.getAdapter().getCount() == 8);
        assertEquals("王五", rowText(ranks, 1, R.id.tv_name));
        assertEquals("张三", ((TextView) show(home, 4).findViewById(R.id.tv_name)).getText());
        assertTrue(show(home, 0).isShown());
    }

    @Test
    public void tagInTheUrlPicksTheTab() {
        MainActivity home = (MainActivity) open("mengsender://home?tag=" + app().getString(R.string.tab_me));
        // Tab 4 is the last one, whose label the tag carries.
        assertEquals(4, ((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTab());
        fragmentView(home, 4);
        // MainActivity is singleTask: a later home?tag= url reaches it as a new intent.
        controller = Robolectric.buildActivity(MainActivity.class, home.getIntent()).setup();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("mengsender://home?tag="
                + app().getString(R.string.tab_rank_list))));
        fragmentView(controller.get(), 3);
    }

    @Test
    public void tabBadgesFollowTheUnreadCounts() {
        SharedPreferences unread = AppInfo.getPreferences("spf_unread_message");
        // commit writes synchronously, so the count is stored before home reads it.
        unread.edit().putInt("unreadReturnOrder", 2).commit();
        MainActivity home = (MainActivity) open("mengsender://home");
        assertTrue(badge(home, 1).isShown());
        assertFalse(badge(home, 2).isShown());
        // The badges follow later changes to the preferences without reopening home: return orders
        // light tab 1, finished-order messages light tab 2.
        unread.edit().putInt("unreadOrderFinishMessage", 1).remove("unreadReturnOrder").commit();
        assertFalse(badge(home, 1).isShown());
        assertTrue(badge(home, 2).isShown());
        // A count of zero hides the badge, just as a removed key does.
        unread.edit().putInt("unreadOrderFinishMessage", 0).commit();
        assertFalse(badge(home, 2).isShown());
    }

    @Test
    public void returningToHomeRefreshesTheAccountOnce() {
        MainActivity home = loginToHome();
        // Home has fetched the account once after login.
        assertEquals(1, requests("GET /user/1"));
        controller.pause().resume();
        // One pause and resume brings exactly one more configuration request and one more account
        // fetch, and opens no other screen.
        waitFor(() -> requests("GET /user/1/configuration") == 3);
        settle("GET /user/1/configuration");
        assertEquals(2, requests("GET /user/1"));
        assertEquals(3, requests("GET /user/1/configuration"));
        assertNull(started(home));
        assertFalse(home.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity home = (MainActivity) open("mengsender://home");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.dispatchKeyEvent(back);
        // The first back press only shows a toast.
        assertEquals("再按一次退出程序", toast());
        assertFalse(home.isFinishing());
        idle(2000);
        // This press comes 2000 ms later, outside the window, so it only opens a new one.
        home.dispatchKeyEvent(back);
        assertFalse(home.isFinishing());
        idle(1000);
        // This press comes 1000 ms after the previous one, inside the window, and finishes home.
        home.dispatchKeyEvent(back);
        assertTrue(home.isFinishing());
    }

    private JsonObject updatePackage() {
        // The first update package in the seed; tests edit it before opening home.
        return backend.seed().getAsJsonObject("packages").getAsJsonObject("0");
    }

    @Test
    public void newerVersionAsksToUpdateAndOkOpensThePackage() {
        MainActivity home = (MainActivity) open("mengsender://home");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Version 1.1 counts as newer, so a dialog asks, with a cancel button shown.
        assertEquals("发现新版本1.1，是否更新？", shadowOf(dialog).getMessage().toString());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        confirm();
        Intent intent = started(home);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Confirming opens the package url with ACTION_VIEW.
        assertEquals(updatePackage().get("url").getAsString(), intent.getDataString());
    }

    @Test
    public void updateRule() {
        updatePackage().addProperty("version", "1.0");
        open("mengsender://home");
        // With version 1.0 no dialog appears, even after the update reply has been handled.
        settle("GET /update?type=0");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        updatePackage().addProperty("version", "1.0.1");
        // The three-part version 1.0.1 counts as newer; force set to true hides the cancel button
        // and changes the message.
        updatePackage().addProperty("force", true);
        open("mengsender://home");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本1.0.1，点击按钮更新", shadowOf(dialog).getMessage().toString());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void serviceButtonsOpenTheirPages() {
        MainActivity home = (MainActivity) open("mengsender://home");
        int[] buttons = {R.id.lay_trace, R.id.lay_price, R.id.lay_call, R.id.btn_info, R.id.btn_notification};
        // Parallel to buttons: each button must start the page with the same index.
        String[] pages = {"trace", "price", "fillorder", "discountinfolist", "messagecategory"};
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            assertEquals("mengsender://" + pages[i], started(home).getDataString());
        }
    }

    @Test
    public void discountBadgeShowsForACountAboveZeroAndHidesAtZero() {
        MainActivity home = (MainActivity) open("mengsender://home");
        waitFor(() -> home.findViewById(R.id.iv_new_info).getVisibility() == View.VISIBLE);
        // Emptying the seed's discount list makes the next count zero.
        backend.seed().add("discountInfos", new JsonArray());
        // Leaving tab 0 and coming back fetches the count again.
        show(home, 4);
        show(home, 0);
        // The layout starts the badge gone; the reply of zero hides it (invisible).
        waitFor(() -> home.findViewById(R.id.iv_new_info).getVisibility() == View.INVISIBLE);
        AppInfo.getPreferences("spf_unread_message").edit().putInt("unreadOfficialMessage", 1).commit();
        // The notification badge follows the unread official-message count as soon as it is
        // stored.
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_new_notification).getVisibility());
    }

    @Test
    public void webPageLoadsTheUrlWithItsTitleAndBackGoesBackThenCloses() {
        // The page title is taken from the url's title parameter.
        String url = "http://localhost:18080/help?title=" + Uri.encode("帮助");
        Activity web = open("mengsender://web?url=" + Uri.encode(url));
        // The web activity's content is the WebView itself.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("帮助", web.getTitle().toString());
        assertEquals("帮助", text(web, R.id.tv_title).getText().toString());
        // Two history entries let the first back press go back inside the page.
        shadowOf(webView).pushEntryToHistory(url);
        shadowOf(webView).pushEntryToHistory("http://localhost:18080/help/more");
        web.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
        // With no history left to go back to, the second back press closes the screen.
        web.onBackPressed();
        assertTrue(web.isFinishing());
        // The url can also arrive as an extra instead of in the data url.
        Activity byExtra = start(new Intent(app(), SenderWebActivity.class).putExtra("url", url));
        assertEquals(url, shadowOf((WebView) ((ViewGroup) byExtra.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
    }
}
