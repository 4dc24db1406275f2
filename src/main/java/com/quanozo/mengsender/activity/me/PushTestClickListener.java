/*
 * Sends the next test push from the About screen, but only in debug builds; in other builds the
 * tap does nothing.
 */
package com.quanozo.mengsender.activity.me;

import android.view.View;

import com.quanozo.menglib.util.AppInfo;

class PushTestClickListener implements View.OnClickListener {

    PushTestClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(AppInfo.isDebugBuild()) {
            activity.testPush();
        }
    }

    final AboutActivity activity;
}
