/*
 * Click listener that makes a tap on the tips image act like the Back key of the TipsBaseActivity
 * that owns it.
 */
package com.quanozo.mengsender.activity.tips.image;

import android.view.View;

class TipsBackClickListener implements View.OnClickListener {

    final TipsBaseActivity activity;

    TipsBackClickListener(TipsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
