/*
 * Maps taps on the three rows of the feature-introduction screen to the activity method that opens
 * each row's page; taps with other view ids are ignored.
 */
package com.quanozo.mengsender.activity.me;

import android.view.View;

import com.quanozo.mengsender.R;

class FunctionIntroClickListener implements View.OnClickListener {

    FunctionIntroClickListener(FunctionIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lay_register_vs_verify:
                activity.openRegisterVsVerify();
                break;
            case R.id.lay_level_rule:
                activity.openLevelRule();
                break;
            case R.id.lay_guidance:
                activity.openGuidance();
                break;
        }
    }

    final FunctionIntroductionActivity activity;
}
