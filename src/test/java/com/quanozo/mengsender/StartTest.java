/*
 * Checks the start screens. After a fresh install, the splash starts nothing in its first 2000 ms
 * and then opens the new-user guidance. Its three pages are clicked through before login opens.
 * When the guidance is already marked seen for this version code, the splash goes straight to
 * login.
 */
package com.quanozo.mengsender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.quanozo.menglib.util.AppInfo;
import com.quanozo.mengsender.activity.login.LoginActivity;
import com.quanozo.mengsender.activity.splash.GuidanceNewUserActivity;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void newInstallGoesFromSplashThroughGuidanceToLogin() {
        Activity splash = launch();
        idle(2000);
        assertEquals(null, started(splash));
        idle(2000);
        Activity guidance = follow(splash);
        assertTrue(guidance instanceof GuidanceNewUserActivity);
        ViewPager pager = (ViewPager) ((ViewGroup) guidance.findViewById(android.R.id.content)).getChildAt(0);
        // Page p must be current before its view is clicked, so each click has to move the pager
        // on by one.
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            idle(100);
            pageView(pager, page).performClick();
        }
        // After the third page, the current version code is stored under lastGuidanceVersion. The
        // second test preloads that same value to skip the guidance.
        assertEquals(AppInfo.getVersionCode(), AppInfo.getDefaultPreferences().getInt("lastGuidanceVersion", 0));
        Activity login = follow(guidance);
        assertTrue(login instanceof LoginActivity);
        assertTrue(guidance.isFinishing());
    }

    @Test
    public void startWithGuidanceSeenGoesFromSplashToLogin() {
        AppInfo.getDefaultPreferences().edit().putInt("lastGuidanceVersion", AppInfo.getVersionCode()).commit();
        Activity splash = launch();
        idle(4000);
        assertTrue(follow(splash) instanceof LoginActivity);
    }

    /** The page's view: ViewPager lays each page out one width further right. */
    private static View pageView(ViewPager pager, int page) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // For a width of 480, page 2 is the child whose left edge sits at 960.
            if (pager.getChildAt(i).getLeft() == page * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("page " + page + " not laid out");
    }
}
