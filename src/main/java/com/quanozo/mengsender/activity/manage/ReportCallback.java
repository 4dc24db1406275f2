/*
 * Handles the reply to a price-error report: success shows a confirmation toast and closes the
 * report screen, while failure only logs the body and leaves the screen open.
 */
package com.quanozo.mengsender.activity.manage;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;

class ReportCallback extends DialogResponseHandler {

    ReportCallback(PriceErrorReportActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String body) {
        activity.showToast("提交成功");
        activity.finish();
    }

    @Override
    protected void onFailure(String body) {
        Logger.error(body);
    }

    final PriceErrorReportActivity activity;

}
