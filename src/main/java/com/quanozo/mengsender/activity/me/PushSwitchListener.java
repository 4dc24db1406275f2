/*
 * Reacts to the push switch in settings. It stores the new state under the pushEnabled preference
 * on every change, then resumes or stops JPush only when AppInfo.isSupported() is true.
 */
package com.quanozo.mengsender.activity.me;

import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.util.AppInfo;

class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;

    PushSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppInfo.getDefaultPreferences().edit().putBoolean("pushEnabled", isChecked).commit();// 保存推送开关状态
        // The preference is written before this check, so the saved choice persists even where
        // push is not supported.
        if (AppInfo.isSupported()) {
            if (isChecked) {
                JPushInterface.resumePush(MengApplication.getInstance());
            } else {
                JPushInterface.stopPush(MengApplication.getInstance());
            }
        }
    }

}
