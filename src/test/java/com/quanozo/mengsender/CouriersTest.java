/*
 * Exercises the courier screens against the test backend: the relation list that groups favourites
 * by brand with the blacklist last, its choice mode, the add flow that picks a brand and a region
 * and then searches, the courier detail with its favourite and blacklist toggles, the inform form,
 * the map page and the rank tab. User 1's relations are stored with type 0 for a favourite and 1
 * for a blacklist entry. Tests check them both on screen and in backend.relations(1). The groups,
 * names, relationsWith and rank helpers turn what a screen shows into short strings, so each check
 * is a single equality.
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
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanozo.menglib.activity.BaseListActivity;
import com.quanozo.menglib.model.Brand;
import com.quanozo.menglib.model.Region;
import com.quanozo.menglib.model.Relation;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.util.GsonHolder;
import com.quanozo.mengsender.activity.main.MainActivity;
import com.quanozo.mengsender.constant.DisplayMode;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

public class CouriersTest extends AppTest {

    @Before
    public void login() {
        logIn();
    }

    @Test
    public void relationListGroupsFavouritesByBrandThenTheBlacklistAndPullShowsARemoval() {
        Activity list = open("mengsender://relationlist");
        // Each group's name is followed by its couriers. Here two brands hold one favourite each,
        // and the blacklist holds one courier.
        waitFor(() -> groups(list).equals("飞鸟快递[孙七] 青山速运[王五] 黑名单[周八]"));
        ExpandableListView view = expandable(list);
        // Child 0 of group 1 is the 青山速运 favourite. Its row shows brand, city and branch joined by
        // two spaces, plus its level.
        View row = view.getExpandableListAdapter().getChildView(1, 0, false, null, view);
        assertEquals("青山速运  杭州市  青山速运西湖网点", ((TextView) row.findViewById(R.id.tv_region)).getText().toString());
        assertEquals("LV3", ((TextView) row.findViewById(R.id.tv_level)).getText().toString());

        // With the groups expanded, flat position 0 is the first brand, 1 its courier (user 13), 2
        // the second brand and 3 its courier.
        view.performItemClick(null, 1, 0);
        Activity detail = follow(list);
        assertEquals("mengsender://courierdetail?userId=13", detail.getIntent().getDataString());
        waitFor(() -> toggle(detail, R.id.tb_favorite).isChecked());
        // Clicking the checked favourite toggle removes the favourite, leaving two of the three
        // relations.
        detail.findViewById(R.id.tb_favorite).performClick();
        waitFor(() -> backend.relations(1).size() == 2);

        // The pull-down reload shows the removal: the first brand group, now empty, is gone.
        pull(list.findViewById(R.id.ptrlv_data), true);
        waitFor(() -> groups(list).equals("青山速运[王五] 黑名单[周八]"));
    }

    @Test
    public void choiceModeListsOnlyFavouritesReturnsTheTappedOneAndLeavesWhenThereAreNone() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mengsender://relationlist"));
        Activity list = start(new Intent(intent).putExtra("mode", DisplayMode.CHOICE));
        // Choice mode leaves out the blacklist group.
        waitFor(() -> groups(list).equals("飞鸟快递[孙七] 青山速运[王五]"));
        expandable(list).performItemClick(null, 3, 0);
        assertTrue(list.isFinishing());
        // Flat position 3 is the second brand's courier, whose user id 11 comes back as a long
        // extra.
        assertEquals(11L, shadowOf(list).getResultIntent().getLongExtra("userId", 0));

        // Removing every type 0 relation leaves no favourites, so the next choice list closes
        // itself with a toast.
        backend.relations(1).removeIf(r -> r.get("type").getAsInt() == 0);
        Activity empty = start(new Intent(intent).putExtra("mode", DisplayMode.CHOICE));
        waitFor(empty::isFinishing);
        assertEquals("无收藏的快递员，请先收藏快递员", toast());
    }

    @Test
    public void addSearchesTheBrandInTheRegionAndFavouritesTheTickedCouriersOnce() {
        Activity add = open("mengsender://relationadd");
        click(add, R.id.lay_brand);
        // The brand row fills once the brand list has loaded into the wheel.
        waitFor(() -> text(add, R.id.tv_brand).length() > 0);
        ((WheelView) add.findViewById(R.id.wv_middle)).setCurrentItem(1, false, true);
        assertEquals("青山速运", text(add, R.id.tv_brand).getText().toString());
        click(add, R.id.lay_region);
        Intent picker = started(add);
        assertEquals("mengsender://regionpick", picker.getDataString());
        // The region comes back as if from the picker: city 1101 under province 11, shown as
        // province then city.
        Region region = GsonHolder.fromJson("{\"id\":1101,\"name\":\"杭州市\",\"parent\":{\"id\":11,\"name\":\"浙江省\"}}", Region.class);
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("region", region));
        assertEquals("浙江省  杭州市", text(add, R.id.tv_region).getText().toString());

        submit(add);
        Activity search = follow(add);
        // The search opens with the brand id and the region's own id, not its parent's.
        assertEquals("mengsender://couriersearchlist?brandId=2&regionId=1101", search.getIntent().getDataString());
        waitFor(() -> names(items(search)).equals("[王五, 赵六]"));
        ListView inner = ((PullToRefreshListView) search.findViewById(R.id.ptrlv_data)).getRefreshableView();
        // Position 2 is the second result (赵六), after the header. Clicking its check area clears
        // the tick, so results start ticked.
        inner.getAdapter().getView(2, null, inner).findViewById(R.id.lay_check_area).performClick();
        assertFalse(((CompoundButton) inner.getAdapter().getView(2, null, inner).findViewById(R.id.cb_select)).isChecked());
        // Only 王五 stays ticked, and he is already a favourite, so saving leaves three relations
        // instead of adding a second one.
        submit(search);
        waitFor(search::isFinishing);
        assertEquals("收藏成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Passing the search's OK result back makes the add screen finish too; the relation list
        // then opens from the search.
        returnResult(search, add);
        assertTrue(add.isFinishing());

        Activity list = follow(search);
        waitFor(() -> groups(list).equals("飞鸟快递[孙七] 青山速运[王五] 黑名单[周八]"));
        assertEquals(3, backend.relations(1).size());
    }

    @Test
    public void searchNeedsAKeywordOrBrandAndRegionAndAtLeastOneTick() {
        Activity add = open("mengsender://relationadd");
        // Neither a keyword nor a brand with a region is set, so the search is refused and nothing
        // starts.
        submit(add);
        assertEquals("请填写搜索条件", toast());
        assertNull(started(add));
        // The keyword has spaces around it and still matches 孙七.
        type(add, R.id.et_specify, " 七 ");
        submit(add);
        Activity search = follow(add);
        waitFor(() -> names(items(search)).equals("[孙七]"));

        ListView inner = ((PullToRefreshListView) search.findViewById(R.id.ptrlv_data)).getRefreshableView();
        // Unticking the only result makes the save fail with a toast, and the screen stays open.
        inner.getAdapter().getView(1, null, inner).findViewById(R.id.lay_check_area).performClick();
        submit(search);
        assertEquals("请勾选快递员", toast());
        assertFalse(search.isFinishing());
        inner.performItemClick(null, 1, 0);
        // Tapping a search row opens the courier detail with isInformOnly=true.
        assertEquals("mengsender://courierdetail?userId=13&isInformOnly=true", started(search).getDataString());
    }

    @Test
    public void detailShowsTheCourierWithFiguresFromItsOrdersAndTheHeldRelation() {
        Activity detail = open("mengsender://courierdetail?userId=11");
        // Waits for both the name and the favourite state before reading the screen.
        waitFor(() -> text(detail, R.id.tv_name).length() > 0 && toggle(detail, R.id.tb_favorite).isChecked());
        assertEquals("王五", text(detail, R.id.tv_name).getText().toString());
        assertEquals("青山速运", text(detail, R.id.tv_brand).getText().toString());
        assertEquals("杭州市  青山速运西湖网点 01", text(detail, R.id.tv_branch).getText().toString());
        // Level, fetch time, total orders, favourite count and rank, joined by single spaces; each
        // of the three figures is 1 for this courier.
        assertEquals("LV3 90分钟 1 1 1", String.join(" ", text(detail, R.id.tv_level).getText(),
                text(detail, R.id.tv_fetch_time).getText(), text(detail, R.id.tv_order_num_total).getText(),
                text(detail, R.id.tv_favourite_num).getText(), text(detail, R.id.tv_rank).getText()));
        assertEquals(R.drawable.medal_gold, shadowOf(((ImageView) detail.findViewById(R.id.iv_medal)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.favorite_mark, shadowOf(((ImageView) detail.findViewById(R.id.iv_mark)).getDrawable()).getCreatedFromResId());
        // Holding a favourite disables the blacklist toggle, and the one relation with user 11 is
        // of type 0.
        assertFalse(toggle(detail, R.id.tb_blacklist).isEnabled());
        assertEquals("[0]", relationsWith(11));
    }

    @Test
    public void favouriteAndBlacklistExcludeEachOtherAndAreStored() {
        Activity detail = open("mengsender://courierdetail?userId=12");
        waitFor(() -> text(detail, R.id.tv_name).length() > 0);
        detail.findViewById(R.id.tb_favorite).performClick();
        // Favouriting disables the blacklist toggle at once, before the backend has stored type 0.
        assertFalse(toggle(detail, R.id.tb_blacklist).isEnabled());
        waitFor(() -> relationsWith(12).equals("[0]"));
        detail.findViewById(R.id.tb_favorite).performClick();
        detail.findViewById(R.id.tb_blacklist).performClick();
        assertFalse(toggle(detail, R.id.tb_favorite).isEnabled());
        // After unfavouriting and blacklisting, a single type 1 relation remains, so the favourite
        // was removed and not kept alongside it.
        waitFor(() -> relationsWith(12).equals("[1]"));

        // A fresh detail reads the stored blacklist back: blacklist checked, favourite unchecked,
        // blacklist mark shown.
        Activity again = open("mengsender://courierdetail?userId=12");
        waitFor(() -> toggle(again, R.id.tb_blacklist).isChecked());
        assertFalse(toggle(again, R.id.tb_favorite).isChecked());
        assertEquals(R.drawable.blacklist_mark, shadowOf(((ImageView) again.findViewById(R.id.iv_mark)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void companyUsersCannotBeMarkedInformOnlyHidesTheTogglesAndAnUnknownUserCloses() {
        // User 16 is a company account, and both of its toggles load disabled.
        Activity company = open("mengsender://courierdetail?userId=16");
        waitFor(() -> text(company, R.id.tv_name).length() > 0);
        assertFalse(toggle(company, R.id.tb_favorite).isEnabled());
        assertFalse(toggle(company, R.id.tb_blacklist).isEnabled());

        Activity informOnly = open("mengsender://courierdetail?userId=11&isInformOnly=true");
        // Inform-only mode hides both toggles at once, without waiting for a reply.
        assertEquals(View.GONE, informOnly.findViewById(R.id.tb_favorite).getVisibility());
        assertEquals(View.GONE, informOnly.findViewById(R.id.tb_blacklist).getVisibility());

        Activity unknown = open("mengsender://courierdetail?userId=999");
        // An unknown id closes the screen with a toast.
        waitFor(unknown::isFinishing);
        assertEquals("没有这个用户", toast());
    }

    @Test
    public void informPostsTheTextAboutTheCourierAndRefusesAnEmptyOne() {
        Activity detail = open("mengsender://courierdetail?userId=11");
        waitFor(() -> text(detail, R.id.tv_name).length() > 0);
        click(detail, R.id.btn_inform);
        Activity inform = follow(detail);
        // The inform screen names the courier with brand, city and branch, joined by two spaces.
        assertEquals("王五  青山速运  杭州市  青山速运西湖网点", text(inform, R.id.tv_inform_object).getText().toString());
        // Content made only of spaces is refused like empty content.
        type(inform, R.id.et_content, "   ");
        submit(inform);
        assertEquals("请填写举报内容", toast());
        assertFalse(inform.isFinishing());

        type(inform, R.id.et_content, "态度恶劣");
        submit(inform);
        waitFor(inform::isFinishing);
        assertEquals("提交举报内容成功", toast());
        JsonObject complaint = backend.complaints.get(0);
        // The stored complaint holds the sender id 1, the courier id 11 and the content, in that
        // order.
        assertEquals("{\"userId\":1,\"courierId\":11,\"content\":\"态度恶劣\"}", complaint.toString());
    }

    @Test
    public void courierMapLoadsTheMapPageAtTheCouriersLocation() {
        Activity map = open("mengsender://couriermapweb?userId=11");
        // The map activity's content is the WebView itself, the first child of the content frame.
        WebView web = (WebView) ((android.view.ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The page url is built from the location fetched for user 11: latitude and longitude
        // joined by an encoded comma.
        assertEquals("http://api.map.baidu.com/geocoder/?location=30.2741%2C120.1551&output=html&ak=mengsender",
                shadowOf(web).getLastLoadedUrl());
        assertTrue(backend.release.requests.contains("GET /user/11/location"));
    }

    @Test
    public void rankTabListsCouriersByFinishedOrdersWithMedalsForTheFirstThreePagesOnAndOpensTheDetail() {
        // Adds six finished orders from user 1 this month: three for courier 13, two for 12 and
        // one for 14, which sets the month order.
        for (long courier : new long[] {13, 13, 13, 12, 12, 14}) {
            JsonObject order = GsonHolder.fromJson("{\"status\":3,\"user\":{\"id\":1},\"sendUser\":{\"id\":" + courier
                    + "},\"createTime\":0}", JsonObject.class);
            order.addProperty("finishTime", System.currentTimeMillis());
            backend.orders().add(order);
        }
        // Eighteen copies of courier 12, with ids 200 to 217, bring the total to 24 couriers, more
        // than one page of 20.
        for (long id = 200; id < 218; id++) {
            backend.users().put(id, backend.users().get(12L).deepCopy());
            backend.users().get(id).addProperty("id", id);
        }
        MainActivity home = (MainActivity) open("mengsender://home?tag=" + app().getString(R.string.tab_rank_list));
        View tab = home.getSupportFragmentManager().findFragmentByTag(app().getString(R.string.tab_rank_list)).getView();
        ListView ranks = ((PullToRefreshListView) tab.findViewById(R.id.ptrlv_data)).getRefreshableView();
        // The 22 adapter rows are the first 20 couriers plus the two rows the pull-to-refresh list
        // adds.
        waitFor(() -> ranks.getAdapter().getCount() == 22);
        // Each entry is name, month count and rank text. The first three places show no rank
        // number, since a medal background stands in, while the fourth shows 4.
        assertEquals("孙七 3 , 赵六 2 , 周八 1 , 王五 0 4", rank(ranks, 1) + ", " + rank(ranks, 2) + ", "
                + rank(ranks, 3) + ", " + rank(ranks, 4));
        assertEquals(R.drawable.rank1, shadowOf(rankView(ranks, 1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.rank3, shadowOf(rankView(ranks, 3).getBackground()).getCreatedFromResId());
        assertNull(rankView(ranks, 4).getBackground());

        ranks.setSelection(ranks.getCount() - 2);
        idle(100);
        pull(tab.findViewById(R.id.ptrlv_data), false);
        // Pull-up loads the last 4 couriers in one request with start=20: 24 couriers plus the two
        // extra rows make 26.
        waitFor(() -> ranks.getAdapter().getCount() == 26);
        assertEquals(1, requests("GET /rank?type=1&start=20&limit=20"));
        // Position 24 is the 24th courier, since item i sits at position i + 1.
        assertEquals("24", rankView(ranks, 24).getText().toString());
        ranks.setSelection(0);
        idle(100);
        pull(tab.findViewById(R.id.ptrlv_data), true);
        waitFor(() -> ranks.getAdapter().getCount() == 22);
        ranks.performItemClick(null, 1, 0);
        // Position 1 is the top courier, 13, and tapping it opens that courier's detail.
        assertEquals("mengsender://courierdetail?userId=13", started(home).getDataString());

        click(home, R.id.btn_sender);
        // The sender ranking holds only user 1, 张三, with the six orders added this month.
        waitFor(() -> ranks.getAdapter().getCount() == 3);
        assertEquals("张三 6 ", rank(ranks, 1));
        // The total, 7, is larger than the month count of 6.
        assertEquals("7", ((TextView) ranks.getAdapter().getView(1, null, ranks).findViewById(R.id.tv_num_total)).getText());
        // Made again, the tab shows the senders it holds until the new reply comes.
        TabHost tabs = home.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(4);
        tabs.setCurrentTab(3);
        View again = home.getSupportFragmentManager().findFragmentByTag(app().getString(R.string.tab_rank_list)).getView();
        assertEquals("张三 6 ", rank(((PullToRefreshListView) again.findViewById(R.id.ptrlv_data)).getRefreshableView(), 1));
    }

    private static ExpandableListView expandable(Activity list) {
        return ((PullToRefreshExpandableListView) list.findViewById(R.id.ptrlv_data)).getRefreshableView();
    }

    /** The groups shown, each with its couriers' names. */
    private static String groups(Activity list) {
        ExpandableListAdapter adapter = expandable(list).getExpandableListAdapter();
        List<String> groups = new ArrayList<String>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            List<String> names = new ArrayList<String>();
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                names.add(((Relation) adapter.getChild(g, c)).getRelateUser().getName());
            }
            // A list's toString adds the brackets, so a group reads like 飞鸟快递[孙七].
            groups.add(((Brand) adapter.getGroup(g)).getName() + names);
        }
        return String.join(" ", groups);
    }

    @SuppressWarnings("unchecked")
    private static List<User> items(Activity list) {
        return ((BaseListActivity<User>) list).adapter.getItems();
    }

    private static String names(List<User> users) {
        List<String> names = new ArrayList<String>();
        users.forEach(u -> names.add(u.getName()));
        return names.toString();
    }

    private static CompoundButton toggle(Activity activity, int id) {
        // The generic findViewById takes the CompoundButton type from the return type.
        return activity.findViewById(id);
    }

    /**
     * Collects the types of user 1's relations with the courier: "[0]" is one favourite, "[1]" one
     * blacklist entry, "[]" none.
     */
    private static String relationsWith(long courierId) {
        List<Integer> types = new ArrayList<Integer>();
        // The backend changes the list on its own thread while it answers the page, which saves a
        // relation again as soon as it shows it.
        synchronized (backend) {
            for (JsonObject relation : backend.relations(1)) {
                if (relation.getAsJsonObject("relateUser").get("id").getAsLong() == courierId) {
                    types.add(relation.get("type").getAsInt());
                }
            }
        }
        return types.toString();
    }

    /** The name, this month's count and the rank shown by the rank row. */
    private static String rank(ListView ranks, int position) {
        View row = ranks.getAdapter().getView(position, null, ranks);
        return ((TextView) row.findViewById(R.id.tv_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_num_cur_month)).getText() + " " + rankView(ranks, position).getText();
    }

    private static TextView rankView(ListView ranks, int position) {
        // Builds a fresh row view at the given adapter position and gives its rank text view.
        return ranks.getAdapter().getView(position, null, ranks).findViewById(R.id.tv_rank);
    }
}
