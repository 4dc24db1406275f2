/*
 * Main tabbed screen with five fragment tabs; the tab shown comes from the tag query parameter of
 * the intent's data URI, both at creation and on a new intent. It listens to the unread-message
 * preferences and shows or hides a badge on the manage and return tabs whenever those counts
 * change. Back needs two presses: the first sets exitPending and posts a delayed code-1 message to
 * ExitConfirmHandler, which clears the flag after two seconds, and any touch or other key clears
 * it too.
 */
package com.quanozo.mengsender.activity.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.activity.BaseTabActivity;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.menglib.util.UpdateChecker;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.fragment.ManageFragment;
import com.quanozo.mengsender.fragment.MeFragment;
import com.quanozo.mengsender.fragment.RankListFragment;
import com.quanozo.mengsender.fragment.ReturnFragment;
import com.quanozo.mengsender.fragment.ServiceFragment;

import java.util.HashMap;

public class MainActivity extends BaseTabActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Maps each tab label to its tab position; these positions must match the order of the addTab
     * calls, because badges are found by child position in the tab widget.
     */
    private static final HashMap<String, Integer> tabIndexMap = new HashMap<String, Integer>();
    boolean exitPending;
    private SharedPreferences unreadPrefs;
    private Handler handler = new ExitConfirmHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unreadPrefs = AppInfo.getPreferences("spf_unread_message");
        // Registered here and unregistered in onDestroy, so count changes stop reaching the
        // activity once it is destroyed.
        unreadPrefs.registerOnSharedPreferenceChangeListener(this);

        tabIndexMap.put(getString(R.string.tab_call), 0);
        tabIndexMap.put(getString(R.string.tab_return), 1);
        tabIndexMap.put(getString(R.string.tab_manage), 2);
        tabIndexMap.put(getString(R.string.tab_rank_list), 3);
        tabIndexMap.put(getString(R.string.tab_me), 4);

        addTab(getString(R.string.tab_call), R.layout.tab_indicator_call, ServiceFragment.class, null);
        addTab(getString(R.string.tab_return), R.layout.tab_indicator_return, ReturnFragment.class, null);
        addTab(getString(R.string.tab_manage), R.layout.tab_indicator_manage, ManageFragment.class, null);
        addTab(getString(R.string.tab_rank_list), R.layout.tab_indicator_rank_list, RankListFragment.class, null);
        addTab(getString(R.string.tab_me), R.layout.tab_indicator_me, MeFragment.class, null);

        // Badges are set only after every tab is added, since findTabNewBadgeView reads the tab
        // widget's children.
        updateManageBadge();
        updateReturnBadge();
        selectTabFromIntent(getIntent());

        UpdateChecker.checkUpdate(this, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAccountService().refreshAccount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending timeout so the handler does not touch the activity after it is gone.
        handler.removeMessages(1);
        unreadPrefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTabFromIntent(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch cancels a pending exit, so the two back presses must come with no touch
        // between them.
        exitPending = false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed; any other key clears the exit state and returns false so
        // default handling still runs.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                finish();
            } else {
                exitPending = true;
                showToast("再按一次退出程序");
                handler.removeMessages(1);
                // Replaces any earlier timeout; 2000 ms later code 1 clears exitPending, so only a
                // second back press within two seconds reaches finish.
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        } else {
            exitPending = false;
            handled = false;
        }
        return handled;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Both order counts feed the manage badge, the return count feeds the return badge, and
        // other keys are ignored.
        if ("unreadOrderAcceptMessage".equals(key) || "unreadOrderFinishMessage".equals(key)) {
            updateManageBadge();
        } else if ("unreadReturnOrder".equals(key)) {
            updateReturnBadge();
        }
    }

    private void selectTabFromIntent(Intent intent) {
        // A tag that matches no label leaves index 0, the first tab; a tag equal to the rank-list
        // label gives 3.
        int tabIndex = 0;
        String tag = intent.getData().getQueryParameter("tag");
        if (getString(R.string.tab_call).equals(tag)) {
            tabIndex = 0;
        } else if (getString(R.string.tab_return).equals(tag)) {
            tabIndex = 1;
        } else if (getString(R.string.tab_manage).equals(tag)) {
            tabIndex = 2;
        } else if (getString(R.string.tab_rank_list).equals(tag)) {
            tabIndex = 3;
        } else if (getString(R.string.tab_me).equals(tag)) {
            tabIndex = 4;
        }
        setCurrentTabByIndex(tabIndex >= 0 ? tabIndex : 0);
    }

    private void updateManageBadge() {
        int unread = unreadPrefs.getInt("unreadOrderAcceptMessage", 0);
        // The badge depends on the sum: 2 accepted plus 0 finished gives 2, which shows it.
        unread += unreadPrefs.getInt("unreadOrderFinishMessage", 0);
        updateBadge(getString(R.string.tab_manage), unread);
    }

    private void updateReturnBadge() {
        int unread = unreadPrefs.getInt("unreadReturnOrder", 0);
        updateBadge(getString(R.string.tab_return), unread);
    }

    private void updateBadge(String tag, int unread) {
        // Any non-zero count, negative included, shows the badge; only 0 hides it.
        if (unread != 0) {
            showBadge(tag);
        } else {
            hideBadge(tag);
        }
    }

    private void showBadge(String tag) {
        View badgeView = findBadgeView(tag);
        if (badgeView != null) {
            ViewUtils.show(badgeView);
        }
    }

    private void hideBadge(String tag) {
        View badgeView = findBadgeView(tag);
        if (badgeView != null) {
            ViewUtils.hide(badgeView);
        }
    }

    private View findBadgeView(String tag) {
        return findTabNewBadgeView(tabIndexMap.get(tag));
    }

    private View findTabNewBadgeView(int tabIndex) {
        // Looks up the tv_new view inside the tab widget's child at that position.
        return tabHost.getTabWidget().getChildAt(tabIndex).findViewById(R.id.tv_new);
    }
}
