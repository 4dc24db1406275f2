/*
 * Base screen for the library's activities. It registers itself with the account service as a
 * login listener on create and unregisters on destroy, and reports pause and resume to the
 * analytics agent. It lets an optional wheel picker panel take the back key. The open* helpers
 * turn a page name into a URL through the application's buildUrl and start it with an ACTION_VIEW
 * intent, so page navigation depends on the application subclass supplying a base URL. autoLogin
 * picks the home page, the login page or a login with stored credentials.
 */
package com.quanozo.menglib.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.LibraryIds;
import com.quanozo.menglib.service.account.AccountService;
import com.quanozo.menglib.service.account.LoginListener;
import com.quanozo.menglib.api.common.CommonApi;
import com.quanozo.menglib.api.user.UserApi;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.menglib.widget.WheelPickerLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * openXXX 方法把 XXX 作为页面标识
 */
public class BaseActivity extends com.quanozo.base.activity.BaseActivity implements LoginListener{
    /**
     * Optional panel looked up by id in onCreate; null when the current content has no view with
     * that id, so every use checks for null first.
     */
    protected WheelPickerLayout wheelPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy, so the registration lasts exactly as long as
        // the activity.
        getAccountService().addListener(this);
        // Looked up right after super.onCreate, so only views present by then can be found.
        wheelPicker = (WheelPickerLayout) findViewById(LibraryIds.ViewIds.lay_wheel_picker);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if(wheelPicker != null) {
            // Hides the picker on pause so it is not still open when the screen comes back.
            wheelPicker.hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onBackPressed() {
        // A visible picker takes the first back press; only the next one reaches the normal back
        // handling.
        if(wheelPicker != null && ViewUtils.isVisible(wheelPicker)) {
            //关闭滚轮选择面板
            wheelPicker.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getAccountService().removeListener(this);
    }

    public void openPage(String page) {
        // When the application has no base URL, buildUrl yields an empty string and the intent
        // carries an empty URI.
        openUrl(MengApplication.getInstance().buildUrl(page));
    }

    public void openPageForResult(String page, int requestCode) {
        openUrlForResult(MengApplication.getInstance().buildUrl(page), requestCode);
    }

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void openUri(Uri uri) {
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void openUrlForResult(String url, int requestCode) {
        openUriForResult(Uri.parse(url), requestCode);
    }

    public void openUriForResult(Uri uri, int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), requestCode);
    }

    public AccountService getAccountService() {
        return MengApplication.getInstance().getAccountService();
    }

    public UserApi getUserService() {
        return MengApplication.getInstance().getUserService();
    }

    public CommonApi getPlatformService() {
        return MengApplication.getInstance().getPlatformService();
    }

    public void openWebPage(String url) {
        openUri(Uri.parse(MengApplication.getInstance().buildUrl("web")).buildUpon().appendQueryParameter("url", url).build());
    }

    public void openHome() {
        openPage("home");
        // Finishes after starting home so the current screen is not left beneath it;
        // openHomeWithTag and openLogin do the same.
        finish();
    }

    public void openHomeWithTag(String tag) {
        openUri(Uri.parse(MengApplication.getInstance().buildUrl("home")).buildUpon().appendQueryParameter("tag", tag).build());
        finish();
    }

    public void openLogin() {
        openPage("login");
        finish();
    }

    @Override
    public void onConfigResult(boolean success) {
    }

    /**
     * A signed-in current user goes straight home. Otherwise the stored user name, password and
     * autoLogin flag decide between the login page and an automatic login.
     */
    public void autoLogin() {
        if(getUserService().getCurrentUser() != null) {
            openHome();
        } else {
            String userName = AppInfo.getDefaultPreferences().getString("userName", "");
            String password = AppInfo.getDefaultPreferences().getString("password", "");
            if(!TextUtils.isEmpty(password)) {
                // The stored password is Base64 text. It is decoded only when non-empty and turned
                // into a String with the platform default charset.
                password = new String(Base64.decode(password, Base64.DEFAULT));
            }
            boolean autoLogin = AppInfo.getDefaultPreferences().getBoolean("autoLogin", true);
            // autoLogin defaults to true when the key is absent, so stored credentials alone are
            // enough to trigger a login.
            if(!autoLogin || TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
                openLogin();
            } else {
                getAccountService().login(this, userName, password);
            }
        }
    }

    public void openRegionPicker() {
        // Default request code 1002 differs from the scanner's 1001, so the two results can be
        // told apart when they return.
        openRegionPickerForResult(1002);
    }

    public void openRegionPickerForResult(int requestCode) {
        openPageForResult("regionpick", requestCode);
    }

    public void openScanner() {
        openPageForResult("scan", 1001);
    }

    public void openChangePassword() {
       openPage("changepassword");
    }
    public void openDebug() { openPage("debug"); }

    @Override
    public void onLoginCancelled() {

    }

    @Override
    public void onAccountChanged() {
        // A missing current user after an account change ends this screen with a notice. Otherwise
        // the push alias is refreshed for the current user.
        if(getUserService().getCurrentUser() == null) {
            showToastFromResource(LibraryIds.StringRes.account_abnormal);
            finish();
        } else {
            MengApplication.getInstance().setPushAlias();
        }
    }

    public void showToast(CharSequence message) {
        // Goes through the application, so the toast does not depend on this activity staying
        // alive.
        MengApplication.getInstance().showToast(message);
    }

    public void showToastFromResource(int resId) {
        showToast(getString(resId));
    }

}
