/*
 * One click listener is shared by the settings rows and the logout button. It dispatches on the
 * clicked view's id to the matching SettingActivity method, and a click from any other view does
 * nothing.
 */
package com.quanozo.mengsender.activity.me;

import android.view.View;
import android.view.View.OnClickListener;

import com.quanozo.mengsender.R;

class SettingClickListener implements OnClickListener {

    final SettingActivity activity;

    SettingClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_push_setting:
                activity.togglePush();
                break;
            case R.id.lay_change_password:
                activity.openChangePassword();
                break;
            case R.id.lay_debug:
                activity.openDebug();
                break;
            case R.id.btn_logout:
                activity.logout();
                break;
            default:
                break;
        }
    }

}
