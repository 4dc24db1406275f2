/*
 * Handles the logout reply for the settings screen. On success it reinitialises push, clears the
 * current user and the saved password, then opens the login page and closes settings. On failure
 * it logs and resets the account service.
 */
package com.quanozo.mengsender.activity.me;

import android.content.SharedPreferences;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.util.AppInfo;

class LogoutCallback extends DialogResponseHandler {

    final SettingActivity activity;

    LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        // 清除登录信息
        MengApplication.getInstance().initPush();
        activity.getUserService().setCurrentUser(null);// 清除用户信息
        // Only the stored password key is removed and other preferences stay. commit writes
        // synchronously, so the removal is done before the login page is opened.
        SharedPreferences.Editor editor = AppInfo.getDefaultPreferences().edit();
        editor.remove("password");
        editor.commit();
        // 跳转至登录页面
        activity.showToast("退出登录成功，请重新登录");
        activity.openPage("login");
        activity.finish();
    }

    @Override
    protected void onFailure(String response) {
        // On failure the account service is reset all the same, which clears the current user.
        Logger.error(response);
        activity.getAccountService().reset();
    }

}
