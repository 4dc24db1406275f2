/*
 * On a successful submit, shows a toast and opens the express-management page at its first tab. It
 * then closes the courier list with RESULT_OK. A failure is only logged, and the page stays open.
 */
package com.quanozo.mengsender.activity.call;

import android.app.Activity;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.ui2.DialogResponseHandler;

/**
 * The order went to the ticked couriers: it waits among the pending orders.
 */
class OrderSubmitCallback extends DialogResponseHandler {
    final GrabSearchListActivity activity;

    OrderSubmitCallback(GrabSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String content) {
        activity.showToast("提交成功");
        activity.openUrl(MengApplication.getInstance().buildUrl("expressmanage") + "?tabIndex=0");
        // RESULT_OK tells the page that opened the courier list that the order went out.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    protected void onFailure(String failureMessage) {
        Logger.error(failureMessage);
    }
}
