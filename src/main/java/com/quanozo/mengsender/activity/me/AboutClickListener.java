/*
 * Dispatches taps on the About screen rows to update checking, the feature introduction page or
 * the terms dialog. Each view id maps to one action, and an unmatched id does nothing.
 */
package com.quanozo.mengsender.activity.me;

import android.view.View;

import com.quanozo.menglib.util.DialogUtils;
import com.quanozo.menglib.util.UpdateChecker;
import com.quanozo.mengsender.R;

class AboutClickListener implements View.OnClickListener {

    AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 软件更新
            case R.id.lay_check_update:
                UpdateChecker.checkUpdate(activity, true);
                break;
            // 功能介绍
            case R.id.lay_function_introduction:
                activity.openFunctionIntroduction();
                break;
            // 使用条款
            case R.id.tv_terms:
                DialogUtils.showTermsDialog(activity);
                break;
        }
    }

    final AboutActivity activity;
}
