/*
 * Advances the guidance pager by one page on each tap of a page that is not the last.
 */
package com.quanozo.mengsender.activity.splash;

import android.view.View;

class GuidanceNextClickListener implements View.OnClickListener {
    final GuidanceActivity activity;
    
    GuidanceNextClickListener(GuidanceActivity context) {
        this.activity = context;
    }
    
    @Override
    public void onClick(View v) {
        activity.showNextPage();
    }
}
