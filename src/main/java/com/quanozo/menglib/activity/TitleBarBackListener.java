/*
 * Click listener that passes a tap to the owning activity's onTitleBarBack, so each activity
 * decides what back on its title bar does.
 */
package com.quanozo.menglib.activity;

import android.view.View;

class TitleBarBackListener implements View.OnClickListener {

    final TitleBarActivity activity;
    TitleBarBackListener(TitleBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleBarBack();
    }
}
