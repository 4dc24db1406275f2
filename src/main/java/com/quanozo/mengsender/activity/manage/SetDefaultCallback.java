/*
 * Response handler for setting the default contact. It changes nothing on screen and only logs
 * success or the failure body, so the checkbox keeps whatever state the user set.
 */
package com.quanozo.mengsender.activity.manage;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;

/**
 * 设置默认联系人的回调
 */
class SetDefaultCallback extends DialogResponseHandler {
    final ContactDetailActivity activity;

    SetDefaultCallback(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String responseStr) {
        Logger.info("set default success");
    }

    @Override
    protected void onFailure(String responseStr) {
        Logger.error(responseStr);
    }
}
