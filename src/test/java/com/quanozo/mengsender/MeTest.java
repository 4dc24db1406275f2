package com.quanozo.mengsender;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import com.google.gson.JsonObject;
import kankan.wheel.widget.WheelView;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.LibraryIds;
import com.quanozo.menglib.model.Region;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.model2.Gender;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.menglib.util.GsonHolder;
import com.quanozo.menglib.util.PhotoUtils;
import com.quanozo.mengsender.activity.splash.GuidanceActivity;
import com.quanozo.mengsender.activity.tips.LevelRuleActivity;
import com.quanozo.mengsender.activity.tips.RegisterVsVerifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Objects;

public class MeTest extends AppTest {

    /**
     * Runs before each test so external storage reads as mounted; the avatar steps write the
     * camera output file and read the saved avatar file under the storage directory.
     */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void meTabShowsTheUserAndItsRowsOpenTheirPages() {
        login();
        // The tag query names the tab to show, and the same string is the tag its fragment is
        // looked up by on the next line.
        Activity home = open("mengsender://home?tag=" + app().getString(R.string.tab_me));
        View tab = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(app().getString(R.string.tab_me)).getView();
        assertEquals("张三", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        // The avatar is fetched from the backend in the background, so the test waits for at least
        // one request for it rather than checking at once.
        waitFor(() -> requests("GET /avatar/1.png") > 0);
        // rows and pages are parallel arrays: clicking rows[i] must start the URI built from
        // pages[i], and the started intent is read right after each click so each check sees what
        // that click produced.
        int[] rows = {R.id.lay_avatar, R.id.lay_about, R.id.lay_feedback, R.id.lay_business_cooperation, R.id.lay_setting};
        String[] pages = {"personalinfo", "about", "feedback", "businesscooperation", "setting"};
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            assertEquals("mengsender://" + pages[i], started(home).getDataString());
        }
    }

    @Test
    public void personalInfoSavesTheEditedProfileAndTheNewAvatar() throws Exception {
        // Keeps the seed avatar path so the end of the test can wait until the upload has replaced
        // it.
        String seedAvatar = login().getAvatar();
        Activity page = open("mengsender://personalinfo");
        EditText name = page.findViewById(R.id.et_name);
        assertEquals("张三", name.getText().toString());
        // Only the year of the birthday is shown on the row.
        assertEquals("1990", text(page, R.id.tv_birthday).getText().toString());
        name.setText("李四");
        pick(page, R.id.lay_gender, Gender.FEMALE.ordinal());
        // The wheel index is counted from the year 100 years before the current one, so the index
        // is 1985 minus that first year, and the row then reads 1985, as checked below.
        pick(page, R.id.lay_birthday, 1985 - (Calendar.getInstance().get(Calendar.YEAR) - 100));
        // Item 7 of the zodiac wheel must show the Leo drawable; the birthday saved at the end,
        // 1985-08-01, still keeps the year picked above.
        pick(page, R.id.lay_zodiac, 7);
        assertEquals("1985", text(page, R.id.tv_birthday).getText().toString());
        assertEquals(R.drawable.zodiac_leo, shadowOf(((ImageView) page.findViewById(R.id.iv_zodiac)).getDrawable()).getCreatedFromResId());
        click(page, R.id.lay_region);
        Intent picker = started(page);
        assertEquals("mengsender://regionpick", picker.getDataString());
        // The region result is built from JSON with a parent, and the row joins the parent and
        // child names with two spaces.
        Region region = GsonHolder.fromJson("{\"id\":11,\"name\":\"朝阳区\",\"parent\":{\"id\":1,\"name\":\"北京\"}}", Region.class);
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("region", region));
        assertEquals("北京  朝阳区", text(page, R.id.tv_region).getText().toString());
        click(page, R.id.lay_avatar);
        Intent camera = started(page);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Plays the camera's part by creating an empty file at the output Uri it was handed, so
        // the file exists when the capture result comes back and the crop request starts.
        new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).close();
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = started(page);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A crop result without a data extra comes first and must not end the flow; the next
        // result carries a 200 by 200 bitmap that becomes the new avatar.
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtras(new Bundle()));
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        submit(page);
        // Saving finishes the page before the avatar upload is done, so the new avatar path is
        // awaited separately below.
        waitFor(page::isFinishing);
        assertEquals("修改个人信息成功", toast());
        waitFor(() -> !Objects.equals(seedAvatar, app().getUserService().getCurrentUser().getAvatar()));
        User user = app().getUserService().getCurrentUser();
        assertEquals("李四", user.getName());
        assertEquals(Gender.FEMALE, user.getGender());
        assertEquals("1985-08-01", user.getBirthday());
        assertEquals("朝阳区", user.getRegion().getName());
        // The bytes written to the avatar file under the storage directory must match, byte for
        // byte, what the backend serves at the user's new avatar path.
        byte[] saved = Files.readAllBytes(new File(PhotoUtils.getStorageDirectory(), "acmesoft/images/avatar/selected_image.jpg").toPath());
        try (InputStream served = new URL("http://localhost:18080" + user.getAvatar()).openStream()) {
            assertArrayEquals(saved, served.readAllBytes());
        }
    }

    @Test
    public void personalInfoRefusesAMissingNameGenderOrRegion() {
        User user = login();
        // Gender and region are cleared on the user returned by login before the page opens, so
        // the form is expected to start without them.
        user.setGender(null);
        user.setRegion(null);
        Activity page = open("mengsender://personalinfo");
        // A name made only of spaces counts as missing.
        type(page, R.id.et_name, "  ");
        // Each submit must stop at the first missing field, in the order name, gender, region,
        // each with its own toast.
        submit(page);
        assertEquals("请填写姓名", toast());
        type(page, R.id.et_name, "李四");
        submit(page);
        assertEquals("请选择性别", toast());
        pick(page, R.id.lay_gender, Gender.MALE.ordinal());
        submit(page);
        assertEquals("请选择地区", toast());
        // After all three refusals the page stays open and no profile PUT has reached the backend.
        assertFalse(page.isFinishing());
        assertFalse(backend.release.requests.contains("PUT /user/1/"));
    }

    @Test
    public void settingsOpenChangePasswordAndDebugAndLogOut() {
        login();
        // The debug row is clicked below with the logger at VERBOSE; the push test, which opens
        // settings without setting the level, sees that row hidden.
        Logger.level = Log.VERBOSE;
        Activity page = open("mengsender://setting");
        click(page, R.id.lay_change_password);
        assertEquals("mengsender://changepassword", started(page).getDataString());
        click(page, R.id.lay_debug);
        assertEquals("mengsender://debug", started(page).getDataString());
        click(page, R.id.btn_logout);
        waitFor(page::isFinishing);
        // Logout must reach the backend, clear the current user and drop the saved password before
        // the login page is started.
        assertTrue(backend.release.requests.contains("POST /logout"));
        assertNull(app().getUserService().getCurrentUser());
        assertFalse(AppInfo.getDefaultPreferences().contains("password"));
        assertEquals("退出登录成功，请重新登录", toast());
        assertEquals("mengsender://login", started(page).getDataString());
    }

    @Test
    public void pushSwitchOffStopsPushAndOnResumesIt() {
        Activity page = open("mengsender://setting");
        // Push starts out enabled.
        assertTrue(((android.widget.CompoundButton) page.findViewById(R.id.tb_push_setting)).isChecked());
        assertFalse(page.findViewById(R.id.lay_debug).isShown());
        // Clicking the row and clicking the toggle itself must each flip the setting, here off and
        // then back on.
        click(page, R.id.lay_push_setting);
        // The defaults passed are the opposite of the expected values, so each check passes only
        // if pushEnabled was actually written.
        assertFalse(AppInfo.getDefaultPreferences().getBoolean("pushEnabled", true));
        assertTrue(JPushInterface.isPushStopped(app()));
        click(page, R.id.tb_push_setting);
        assertTrue(AppInfo.getDefaultPreferences().getBoolean("pushEnabled", false));
        assertFalse(JPushInterface.isPushStopped(app()));
    }

    @Test
    public void debugSwitchSendsTheNextRequestsToTheDebugDomainAndBack() {
        login();
        // The first pass switches the domain to debug and the second switches it back, each from a
        // freshly opened debug page.
        for (boolean debug : new boolean[] {true, false}) {
            Activity page = open("mengsender://debug");
            click(page, R.id.lay_domain);
            assertTrue(page.isFinishing());
            // testDomain holds the switch; with the default false, an unwritten key reads as the
            // release domain.
            assertEquals(debug, AppInfo.getPreferences("spf_domain").getBoolean("testDomain", false));
            // Switching logs the user out and removes the saved user name, so login() below runs a
            // full login against the newly chosen domain.
            assertNull(app().getUserService().getCurrentUser());
            assertFalse(AppInfo.getDefaultPreferences().contains("userName"));
            login();
            // Worked trace: the login before the loop makes one release login; the first pass logs
            // in on debug, leaving release at 1 and debug at 1; the second pass logs in on
            // release, giving release 2 while debug stays at 1.
            assertEquals(debug ? 1 : 2, backend.release.requests.stream().filter(r -> r.startsWith("POST /login")).count());
            assertEquals(1, backend.debug.requests.stream().filter(r -> r.startsWith("POST /login")).count());
        }
    }

    @Test
    public void aboutShowsVersionTermsFunctionIntroductionAndDebugTools() {
        login();
        Activity page = open("mengsender://about");
        assertEquals("版本 1.0", text(page, R.id.tv_version).getText().toString());
        click(page, R.id.lay_function_introduction);
        assertEquals("mengsender://functionintroduction", started(page).getDataString());
        click(page, R.id.tv_terms);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(page.getString(R.string.terms_agreements), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Before the logger is set to VERBOSE, tapping the rights and version texts must do
        // nothing: no update test request is sent and no testDomain key is written.
        click(page, R.id.tv_rights);
        click(page, R.id.tv_version);
        assertFalse(backend.release.requests.contains("GET /update/test?type=202"));
        assertFalse(AppInfo.getPreferences("spf_domain").contains("testDomain"));
        Logger.level = Log.VERBOSE;
        // With VERBOSE, the rights text sends the update test request and each tap on the version
        // text flips testDomain, first to true and then to false, logging the user out.
        click(page, R.id.tv_rights);
        waitFor(() -> backend.release.requests.contains("GET /update/test?type=202"));
        click(page, R.id.tv_version);
        assertTrue(AppInfo.getPreferences("spf_domain").getBoolean("testDomain", false));
        assertNull(app().getUserService().getCurrentUser());
        click(page, R.id.tv_version);
        // The default here is true, so this passes only if false was stored.
        assertFalse(AppInfo.getPreferences("spf_domain").getBoolean("testDomain", true));
    }

    @Test
    public void updateCheckSaysLatestUntilANewerVersionIsOutThenOffersIt() {
        // The test changes the version of the first seeded package in place and relies on the
        // backend serving that same record on the next check.
        JsonObject latest = backend.seed().getAsJsonObject("packages").getAsJsonObject("0");
        // 1.0 equals the version the about page shows, so no update is offered and no dialog
        // appears.
        latest.addProperty("version", "1.0");
        Activity page = open("mengsender://about");
        click(page, R.id.lay_check_update);
        waitFor(() -> "当前已经是最新版本".equals(toast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        latest.addProperty("version", "1.1");
        click(page, R.id.lay_check_update);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本1.1，是否更新？", shadowOf(dialog).getMessage());
        // Accepting the dialog should start a view intent on the package URL; idle(10) runs the
        // pending work before the started intent is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        Intent download = started(page);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(latest.get("url").getAsString(), download.getDataString());
    }

    @Test
    public void functionIntroductionOpensTipsAndGuidanceThatCloseThemselves() {
        Activity intro = open("mengsender://functionintroduction");
        click(intro, R.id.lay_register_vs_verify);
        // follow(intro) gives the activity the intro page just started, so its type, image and
        // finishing can be checked.
        Activity tips = follow(intro);
        assertTrue(tips instanceof RegisterVsVerifyActivity);
        assertEquals(R.drawable.register_vs_verify, shadowOf(((ImageView) tips.findViewById(R.id.iv_tips)).getDrawable()).getCreatedFromResId());
        // Tapping the tip image closes the tip page.
        click(tips, R.id.iv_tips);
        assertTrue(tips.isFinishing());
        click(intro, R.id.lay_level_rule);
        tips = follow(intro);
        assertTrue(tips instanceof LevelRuleActivity);
        assertEquals(R.drawable.level_rule, shadowOf(((ImageView) tips.findViewById(R.id.iv_tips)).getDrawable()).getCreatedFromResId());
        click(tips, R.id.iv_tips);
        assertTrue(tips.isFinishing());
        click(intro, R.id.lay_guidance);
        Activity guidance = follow(intro);
        assertTrue(guidance instanceof GuidanceActivity);
        // The guidance is opened with from=me, and once its page is tapped it must finish without
        // starting anything else.
        assertEquals("me", guidance.getIntent().getData().getQueryParameter("from"));
        ViewPager pager = (ViewPager) ((ViewGroup) guidance.findViewById(android.R.id.content)).getChildAt(0);
        // Jumps to page index 2 without animation; idle(100) lets the pager lay out before its
        // children are measured.
        pager.setCurrentItem(2, false);
        idle(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Child order in the pager need not match page order, so the page at index 2 is found
            // by its left edge sitting two pager widths from the start.
            if (pager.getChildAt(i).getLeft() == 2 * pager.getWidth()) {
                pager.getChildAt(i).performClick();
            }
        }
        assertTrue(guidance.isFinishing());
        assertNull(started(guidance));
    }

    @Test
    public void feedbackSendsTheTextAndRefusesAnEmptyOne() {
        login();
        Activity page = open("mengsender://feedback");
        // An empty feedback is refused with no toast text and the page stays open.
        submit(page);
        assertEquals("", toast());
        assertFalse(page.isFinishing());
        type(page, R.id.et_content, "取件很快 & 准时？");
        submit(page);
        waitFor(page::isFinishing);
        assertEquals("提交意见成功", toast());
        assertEquals(1, backend.suggestions.size());
        assertEquals("取件很快 & 准时？", backend.suggestions.get(0).get("content").getAsString());
        // The suggestion stored by the backend carries the text unchanged, ampersand and question
        // mark included, together with the seed user's id 1.
        assertEquals(1, backend.suggestions.get(0).get("userId").getAsLong());
    }

    @Test
    public void businessCooperationSendsRoleNameContentAndCardAndRefusesEachMissingPart() {
        login();
        Activity page = open("mengsender://businesscooperation");
        String[] roles = page.getResources().getStringArray(R.array.roles);
        // The role row starts on the first entry of the roles array and then shows the entry
        // picked on the wheel.
        assertEquals(roles[0], text(page, R.id.tv_role).getText().toString());
        pick(page, R.id.lay_role, 1);
        assertEquals(roles[1], text(page, R.id.tv_role).getText().toString());
        // Each submit here lacks one more part: first the name, which has its own toast, then the
        // content and then the card, both refused with no toast text; nothing reaches the backend.
        submit(page);
        assertEquals("请填写公司/个人名称", toast());
        type(page, R.id.et_brand, "萌快递 北京");
        submit(page);
        assertEquals("", toast());
        type(page, R.id.et_content, "合作 揽件");
        submit(page);
        assertEquals("", toast());
        assertTrue(backend.suggestions.isEmpty());
        click(page, R.id.btn_file);
        // Item 1 of the file dialog picks from the gallery, and the chosen content Uri becomes the
        // data of the crop request.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = started(page);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = started(page);
        assertEquals("content://media/external/images/media/7", crop.getDataString());
        // A crop result with no bitmap leaves the card missing, so the next submit is still
        // refused.
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtras(new Bundle()));
        submit(page);
        assertTrue(backend.suggestions.isEmpty());
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888)));
        submit(page);
        waitFor(page::isFinishing);
        assertEquals(1, backend.suggestions.size());
        assertEquals(roles[1], backend.suggestions.get(0).get("title").getAsString());
        assertEquals("萌快递 北京", backend.suggestions.get(0).get("name").getAsString());
        assertEquals("合作 揽件", backend.suggestions.get(0).get("comment").getAsString());
        // Only the card's size is checked; any positive size means the 320 by 200 bitmap was sent
        // along.
        assertTrue(backend.suggestions.get(0).get("cardSize").getAsInt() > 0);
    }

    /**
     * Logs the seed user in and returns the user the service then holds.
     */
    private static User login() {
        logIn();
        return app().getUserService().getCurrentUser();
    }

    /** Opens the row's wheel picker, scrolls its wheel to the item and closes the picker. */
    private static void pick(Activity page, int row, int item) {
        click(page, row);
        ((WheelView) page.findViewById(LibraryIds.ViewIds.wv_middle)).setCurrentItem(item, false, true);
        // Clicking the picker layout closes the picker; the rows checked after each pick show the
        // chosen item taking effect.
        click(page, LibraryIds.ViewIds.lay_wheel_picker);
    }
}
