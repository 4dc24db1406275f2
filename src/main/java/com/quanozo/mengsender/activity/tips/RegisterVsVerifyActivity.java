/*
 * Supplies the register_vs_verify drawable to TipsBaseActivity, which shows it in an image view
 * that goes back when tapped.
 */
package com.quanozo.mengsender.activity.tips;

import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.tips.image.TipsBaseActivity;

public class RegisterVsVerifyActivity extends TipsBaseActivity {

    @Override
    protected int getImageRes() {
        return R.drawable.register_vs_verify;
    }

}
