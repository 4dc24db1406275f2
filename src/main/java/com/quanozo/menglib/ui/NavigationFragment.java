/*
 * Fragment base giving navigation and shared helpers: page names become URLs through the
 * application's buildUrl and open as ACTION_VIEW intents, optionally for a result; accessors hand
 * out the application's account, user and platform services; page start and end are reported to
 * the analytics agent around resume and pause; toasts go through the application.
 */
package com.quanozo.menglib.ui;

import android.content.Intent;
import android.net.Uri;

import com.quanozo.base.fragment.BaseFragment;
import com.quanozo.menglib.service.account.AccountService;
import com.quanozo.menglib.api.common.CommonApi;
import com.quanozo.menglib.api.user.UserApi;
import com.quanozo.menglib.app.MengApplication;

/**
 * NavigationFragment <br/>
 * 包含导航功能的Fragment <br/>
 */
public class NavigationFragment extends BaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        // The canonical class name keys the page, matching the onPageEnd call in onPause.
        com.umeng.analytics.MobclickAgent.onPageStart(getClass().getCanonicalName());
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd(getClass().getCanonicalName());
    }

    /**
     * openPage, openPageForResult and the shortcuts below all end in openUri or openUriForResult.
     */
    public void openPage(String page) {
        openUrl(MengApplication.getInstance().buildUrl(page));
    }

    public void openPageForResult(String page, int requestCode) {
        openUrlForResult(MengApplication.getInstance().buildUrl(page), requestCode);
    }

    public void openUrl(String url) {
        openUri(Uri.parse(url));
    }

    public void openUri(Uri uri) {
        // Throws ActivityNotFoundException if no activity handles the URI.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void openUrlForResult(String url, int requestCode) {
        openUriForResult(Uri.parse(url), requestCode);
    }

    public void openUriForResult(Uri uri, int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), requestCode);
    }

    public AccountService getAccountManager() {
        return MengApplication.getInstance().getAccountService();
    }

    public UserApi getUserManager() {
        return MengApplication.getInstance().getUserService();
    }

    public CommonApi getConfigManager() {
        return MengApplication.getInstance().getPlatformService();
    }

    public void openScanner() {
        // The scanner page's result comes back to onActivityResult under request code 1001.
        openPageForResult("scan", 1001);
    }

    public void openPersonalInfo() {
        openPage("personalinfo");
    }

    public void openAbout() {
        openPage("about");
    }

    public void openFeedback() {
        openPage("feedback");
    }

    public void openBusinessCooperation() {
        openPage("businesscooperation");
    }

    public void openSettings() {
        openPage("setting");
    }

    public void showToast(CharSequence text) {
        MengApplication.getInstance().showToast(text);
    }

    public void showToastById(int resId) {
        // getString needs the fragment attached to an activity to resolve the id.
        showToast(getString(resId));
    }

}
