package com.quanozo.mengsender;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.service.account.LoginListener;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.menglib.util.HttpRequestHelper;
import com.quanozo.menglib.util.InstallationId;

import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Runs the app as the device would, against the backend stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;
    /** The intent each followed page was started with. */
    private static final Map<Activity, Intent> requests = new HashMap<>();

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = new Backend().start();
            // The client shares one HttpContext between its requests, so two running at once can
            // take each other's connection and fail with "Connection has been shut down". One at a
            // time keeps each test's replies certain.
            Field client = HttpRequestHelper.class.getDeclaredField("client");
            client.setAccessible(true);
            ((AsyncHttpClient) client.get(null)).setThreadPool(Executors.newSingleThreadExecutor());
        }
        backend.reset();
        requests.clear();
        // The app keeps these in static fields; a new test is a new install.
        clear(AppInfo.class, "preferences");
        clear(AppInfo.class, "packageInfo");
        clear(InstallationId.class, "installationId");
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    /** Takes the replies still on their way (an account refresh, an image) before the next test. */
    @After
    public void drain() {
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    protected static MengApplication app() {
        return (MengApplication) RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the manifest names for the launcher. */
    protected static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(intent, 0);
        return start(found.get(0).activityInfo.name, intent);
    }

    /** Opens a page as the app does, by its mengsender:// url. */
    protected static Activity open(String url) {
        return start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    protected static Activity start(Intent intent) {
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        assertTrue("no activity serves " + intent, info != null);
        return start(info.activityInfo.name, intent);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(String className, Intent intent) {
        try {
            return Robolectric.buildActivity((Class<Activity>) Class.forName(className), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent that the activity started last, or null. */
    protected static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Follows the page that the activity opened. */
    protected static Activity follow(Activity from) {
        Intent intent = started(from);
        assertTrue("nothing started from " + from, intent != null);
        Activity next = start(new Intent(intent));
        requests.put(next, intent);
        return next;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main looper run until the condition holds (HTTP replies arrive through it). */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Hands the activity's result back to the page that opened it for a result. */
    protected static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(requests.get(from), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the title bar's right button (submit, next...). */
    protected static void submit(Activity activity) {
        click(activity, com.quanozo.menglib.R.id.btn_right);
    }

    /** Answers yes to the dialog showing. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The account 13800000001 of the seed data, stored as after a login, with the guidance seen. */
    protected static void storeAccount(boolean autoLogin) {
        AppInfo.getDefaultPreferences().edit().putString("userName", "13800000001")
                .putString("password", Base64.encodeToString("123456".getBytes(), Base64.DEFAULT))
                .putBoolean("autoLogin", autoLogin).putInt("lastGuidanceVersion", AppInfo.getVersionCode()).commit();
    }

    /** Logs the seed user in through the account service and waits for the configuration that follows. */
    protected static void logIn() {
        boolean[] loaded = {false};
        LoginListener listener = new LoginListener() {
            public void onConfigResult(boolean success) {
                loaded[0] = success;
            }

            public void onLoginCancelled() {
            }

            public void onAccountChanged() {
            }
        };
        app().getAccountService().addListener(listener);
        app().getAccountService().login(app(), "13800000001", "123456");
        waitFor(() -> loaded[0]);
        app().getAccountService().removeListener(listener);
    }

    /** A finger drag over a pull-to-refresh list: down from the top (reload) or up from the bottom (next page). */
    protected static void pull(View list, boolean down) {
        long time = SystemClock.uptimeMillis();
        float y = down ? 50 : 300;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int step = 1; step <= 10; step++) {
            y += down ? 60 : -60;
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 100, y, 0));
    }

    /** The end of a pull, without the drag: the library calls its refresh listener with the mode of the pull. */
    @SuppressWarnings("unchecked")
    protected static void pull(PullToRefreshBase<ListView> list, PullToRefreshBase.Mode mode) throws Exception {
        Field current = PullToRefreshBase.class.getDeclaredField("mCurrentMode");
        current.setAccessible(true);
        current.set(list, mode);
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener<ListView>) listener.get(list)).onRefresh(list);
    }

    /** How often the release server got this request. */
    protected static int requests(String request) {
        int count = 0;
        for (String line : backend.release.requests.toArray(new String[0])) {
            count += line.equals(request) ? 1 : 0;
        }
        return count;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
