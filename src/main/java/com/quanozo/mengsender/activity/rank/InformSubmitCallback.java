/*
 * Handles the reply to the inform request. Success shows a confirmation toast and closes the
 * inform screen. Failure only logs, so the typed text stays for another try.
 */
package com.quanozo.mengsender.activity.rank;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;

class InformSubmitCallback extends DialogResponseHandler {

    final InformCourierActivity activity;

    InformSubmitCallback(InformCourierActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        activity.showToast("提交举报内容成功");
        activity.finish();
    }

    @Override
    protected void onFailure(String response) {
        Logger.error(response);
    }
}
