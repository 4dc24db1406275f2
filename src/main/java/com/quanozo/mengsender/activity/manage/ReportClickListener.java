/*
 * Submits the price-error report on any tap it is attached to, hiding the soft keyboard before
 * calling the activity's submitReport.
 */
package com.quanozo.mengsender.activity.manage;

import android.view.View;

import com.quanozo.menglib.util.KeyboardUtils;

class ReportClickListener implements View.OnClickListener {

    ReportClickListener(PriceErrorReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity);
        activity.submitReport();
    }

    final PriceErrorReportActivity activity;
}
