package com.quanozo.mengsender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanozo.menglib.activity.BaseListActivity;
import com.quanozo.menglib.model.Contact;
import com.quanozo.menglib.model.Region;
import com.quanozo.menglib.util.RegionUtils;
import com.quanozo.mengsender.activity.manage.ContactDetailActivity;
import com.quanozo.mengsender.constant.DisplayMode;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.stream.Collectors;

public class ContactsTest extends AppTest {

    @Before
    public void login() {
        logIn();
    }

    @Test
    public void listShowsTheUsersContactsWithTheDefaultMarked() {
        Activity list = openList();
        // The seed holds two contacts for user 1, and the first of them carries the default mark.
        assertEquals(2, items(list).size());
        assertEquals("李四", rowText(list, 0, R.id.tv_name));
        assertEquals("浙江省  杭州市  西湖区", rowText(list, 0, R.id.tv_region));
        assertEquals("文三路12弄5号3幢101室", rowText(list, 0, R.id.tv_address));
        assertTrue(isMarked(list, 0));
        assertFalse(isMarked(list, 1));
    }

    @Test
    public void listPagesByTwentyPullUpAppendsAndPullDownReloads() {
        // backend.contacts(1) is the list the backend answers from, so appending to it changes
        // what the next request returns.
        List<JsonObject> stored = backend.contacts(1);
        // Copying the second contact 23 times gives 25 contacts with ids 100 to 122: the first
        // page holds 20 and a pull-up should add the remaining 5.
        for (int i = 0; i < 23; i++) {
            JsonObject contact = stored.get(1).deepCopy();
            contact.addProperty("id", 100 + i);
            stored.add(contact);
        }
        Activity list = openList();
        assertEquals(20, items(list).size());
        ListView inner = list(list);
        // Scrolls near the end so the pull-up gesture starts from the bottom of the list.
        inner.setSelection(inner.getCount() - 2);
        idle(100);
        pull(list.findViewById(R.id.ptrlv_data), false);
        waitFor(() -> items(list).size() == 25);
        idle(100);
        inner.setSelection(0);
        idle(100);
        pull(list.findViewById(R.id.ptrlv_data), true);
        // Pull-down reloads from the start, so the 25 rows fall back to the first page of 20.
        waitFor(() -> items(list).size() == 20);
        // The second page was requested with start=20, the number of rows already shown.
        assertTrue(backend.release.requests.contains("GET /user/1/contact?start=20&limit=20"));
    }

    @Test
    public void addSavesTheFormWithThePickedRegionAndTheListShowsIt() {
        Activity add = open("mengsender://contactadd");
        // Here the first number field is set and the second is left empty; in the refusal test it
        // is the other way round. Either field passes the house-number check.
        fill(add, "赵六", "13900000009", "解放", "7", "", "1号楼");
        click(add, R.id.lay_from_contact_region);
        // Picks the first province, its second city and that city's first district. The region row
        // shows the names joined with two spaces.
        pickRegion(add, 0, 1, 0);
        assertEquals("浙江省  宁波市  海曙区", text(add, R.id.tv_from_contact_region).getText().toString());
        click(add, R.id.btn_right);
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
        Activity list = openList();
        // The new contact appears as the third row (index 2), after the two seeded ones.
        assertEquals("赵六", rowText(list, 2, R.id.tv_name));
        assertEquals("浙江省  宁波市  海曙区", rowText(list, 2, R.id.tv_region));
    }

    @Test
    public void addRefusesEachEmptyFieldWithItsToastAndSendsNothing() {
        Activity add = open("mengsender://contactadd");
        // Each save with a field still empty must show that field's toast and keep the form open.
        // The fields are checked in the order name, phone, region, road, house number, detailed
        // address, and each step fills only the field just refused.
        refused(add, "请填写寄件人");
        fill(add, "赵六", null, null, null, null, null);
        refused(add, "请填写手机号");
        fill(add, null, "13900000009", null, null, null, null);
        refused(add, "请填写所在地区");
        click(add, R.id.lay_from_contact_region);
        pickRegion(add, 1, 0, 1);
        refused(add, "请填写街道");
        fill(add, null, null, "解放", null, null, null);
        refused(add, "请填写门牌号");
        fill(add, null, null, null, null, "3", null);
        refused(add, "请填写详细地址");
        // Every save was refused, so no create request may have reached the backend.
        assertFalse(backend.release.requests.toString().contains("POST /user/1/contact"));
    }

    @Test
    public void detailLoadsTheTappedContactAndSavesTheEdit() {
        Activity list = openList();
        // Position 1 is the first contact because the list's header takes position 0.
        list(list).performItemClick(null, 1, 0);
        Activity detail = follow(list);
        assertTrue(detail instanceof ContactDetailActivity);
        waitFor(() -> text(detail, R.id.et_from_contact_name).getText().toString().equals("李四"));
        assertEquals("浙江省  杭州市  西湖区", text(detail, R.id.tv_from_contact_region).getText().toString());
        text(detail, R.id.et_from_contact_phone).setText("13911112222");
        click(detail, R.id.btn_save);
        waitFor(detail::isFinishing);
        assertEquals("保存成功", toast());
        assertEquals("13911112222", backend.contacts(1).get(0).get("cellPhone").getAsString());
        // The edit changes only the phone, and the contact stays the default after the save.
        assertTrue(backend.contacts(1).get(0).get("isDefault").getAsBoolean());
    }

    @Test
    public void setAsDefaultMovesTheMarkSoOnlyOneContactIsDefault() {
        Activity list = openList();
        list(list).performItemClick(null, 2, 0);
        Activity detail = follow(list);
        waitFor(() -> text(detail, R.id.et_from_contact_name).getText().toString().equals("王五"));
        detail.findViewById(R.id.tb_set_default).performClick();
        // Setting the default is a GET with isDefault=1 for contact 2, the second seeded contact.
        waitFor(() -> backend.release.requests.contains("GET /user/1/contact/2/default?isDefault=1"));
        Activity reopened = openList();
        // On reopening, the mark sits on the second row and no longer on the first, so there is
        // only one default.
        waitFor(() -> isMarked(reopened, 1));
        assertFalse(isMarked(reopened, 0));
    }

    @Test
    public void deleteAfterConfirmSendsOneDeleteAndDropsTheRow() {
        Activity list = openList();
        ListView inner = list(list);
        // A long press on position 1 (the first contact, after the header) asks for confirmation
        // before deleting.
        inner.getOnItemLongClickListener().onItemLongClick(inner, null, 1, 0);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> items(list).size() == 1);
        assertEquals("删除成功", toast());
        idle(500);
        assertEquals("王五", items(list).get(0).getName());
        // One confirmation must give exactly one DELETE request, and the backend keeps the other
        // contact.
        assertEquals(1, backend.release.requests.stream().filter(r -> r.startsWith("DELETE")).count());
        assertEquals(1, backend.contacts(1).size());
    }

    @Test
    public void choiceModeReturnsTheTappedContact() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mengsender://contactlist"));
        // In choice mode a tap returns the contact to the caller instead of opening the detail.
        Activity list = start(intent.putExtra("mode", DisplayMode.CHOICE));
        waitFor(() -> items(list).size() == 2);
        list(list).performItemClick(null, 2, 0);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Contact contact = (Contact) shadowOf(list).getResultIntent().getSerializableExtra("contact");
        assertEquals("王五", contact.getName());
        // No activity was started, so the tap did not also open the detail screen.
        assertNull(started(list));
    }

    @Test
    public void regionPickerGoesDownTheLevelsAndReturnsTheRegionWithItsParents() {
        Activity picker = open("mengsender://regionpick");
        GridView grid = picker.findViewById(R.id.gv_region);
        // Each entry holds the first two names shown at one level: provinces, then the cities of
        // the second province, then the districts of its second city. The loop taps position 1 at
        // each level.
        String[] shown = {"浙江省 江苏省", "南京市 苏州市", "姑苏区 吴中区"};
        for (String names : shown) {
            waitFor(() -> grid.getAdapter().getCount() > 0);
            assertEquals(names, name(grid, 0) + " " + name(grid, 1));
            tap(picker, 1);
        }
        // After the district is tapped the picker finishes, and the returned region carries its
        // parents, so the names join from province down.
        Region region = (Region) shadowOf(picker).getResultIntent().getSerializableExtra("region");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("江苏省 苏州市 吴中区", RegionUtils.joinRegionNames(region, " "));
        // Three requests, one per shown level: the provinces, then the level below each tapped id
        // (12, then 1202). Tapping the district adds no further region request.
        assertEquals(List.of("GET /region/1?level=2", "GET /region/12?level=3", "GET /region/1202?level=4"),
                backend.release.requests.stream().filter(r -> r.startsWith("GET /region")).collect(Collectors.toList()));
    }

    private static Activity openList() {
        Activity list = open("mengsender://contactlist");
        // The list fills after an asynchronous load, so openList waits for at least one row.
        waitFor(() -> !items(list).isEmpty());
        return list;
    }

    private static String name(GridView grid, int position) {
        return ((Region) grid.getAdapter().getItem(position)).getName();
    }

    private static ListView list(Activity list) {
        // The pull-to-refresh widget wraps a plain ListView, which holds the header row and
        // receives the item clicks.
        return ((PullToRefreshListView) list.findViewById(R.id.ptrlv_data)).getRefreshableView();
    }

    @SuppressWarnings("unchecked")
    private static List<Contact> items(Activity list) {
        // Reads the adapter's items directly, with no header offset. The cast requires the screen
        // to be a BaseListActivity of contacts.
        return ((BaseListActivity<Contact>) list).adapter.getItems();
    }

    private static View row(Activity list, int index) {
        ListView inner = list(list);
        // Builds a fresh view for the item through the wrapping adapter. Position 0 there is the
        // header, hence index + 1.
        return inner.getAdapter().getView(index + 1, null, inner);
    }

    private static String rowText(Activity list, int index, int id) {
        return ((TextView) row(list, index).findViewById(id)).getText().toString();
    }

    private static boolean isMarked(Activity list, int index) {
        // A row counts as marked when its default icon has a drawable.
        return ((ImageView) row(list, index).findViewById(R.id.iv_default)).getDrawable() != null;
    }

    private static void fill(Activity form, String name, String phone, String road, String number, String number1,
                             String address) {
        int[] ids = {R.id.et_from_contact_name, R.id.et_from_contact_phone, R.id.et_from_contact_road,
                R.id.et_from_contact_number, R.id.et_from_contact_number1, R.id.et_from_contact_address};
        String[] values = {name, phone, road, number, number1, address};
        // A null value leaves its field untouched, so a step can fill one field without clearing
        // the ones set before.
        for (int i = 0; i < ids.length; i++) {
            if (values[i] != null) {
                text(form, ids[i]).setText(values[i]);
            }
        }
    }

    /** Follows the region row to the picker, taps province, city and district, and hands the result back. */
    private static void pickRegion(Activity form, int province, int city, int district) {
        Intent intent = started(form);
        // The form must have started the picker when its region row was clicked; the picker is
        // then started from a copy of that intent.
        assertEquals("mengsender://regionpick", intent.getDataString());
        Activity picker = start(new Intent(intent));
        for (int position : new int[] {province, city, district}) {
            tap(picker, position);
        }
        // Passing the picker's result code and intent to receiveResult makes the form run its
        // result handler as if the picker had returned.
        shadowOf(form).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps a region once the picker shows its level, and waits for the next level (or the result). */
    private static void tap(Activity picker, int position) {
        GridView grid = picker.findViewById(R.id.gv_region);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        // The first item is kept so the wait can tell, by identity, that the next level has
        // replaced it.
        Object shown = grid.getAdapter().getItem(0);
        grid.performItemClick(null, position, 0);
        waitFor(() -> picker.isFinishing() || grid.getAdapter().getItem(0) != shown);
    }

    private static void refused(Activity form, String message) {
        click(form, R.id.btn_right);
        // A refused save shows the message and leaves the form open.
        assertEquals(message, toast());
        assertFalse(form.isFinishing());
    }
}
