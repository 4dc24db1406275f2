/*
 * Makes a tap on the last guide page end the guidance exactly as pressing Back would.
 */
package com.quanozo.mengsender.activity.splash;

import android.view.View;

class GuidanceExitClickListener implements View.OnClickListener {
    private final GuidanceActivity activity;
    
    GuidanceExitClickListener(GuidanceActivity context) {
        this.activity = context;
    }
    
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
