/*
 * Tapping the version text flips the application's debug mode through MengApplication, but only in
 * debug builds; other builds ignore the tap.
 */
package com.quanozo.mengsender.activity.me;

import android.view.View;

import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.util.AppInfo;

class VersionClickListener implements View.OnClickListener {

    VersionClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hidden debug toggle, only in debug builds
        if(AppInfo.isDebugBuild()) {
            MengApplication.getInstance().toggleDebug();
        }
    }

    final AboutActivity activity;
}
