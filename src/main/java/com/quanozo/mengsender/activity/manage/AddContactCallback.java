/*
 * Handles the reply to an add-contact request for ContactAddActivity. On success it shows a toast
 * and closes the screen; on failure it only logs the response body and the screen stays open.
 */
package com.quanozo.mengsender.activity.manage;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;

/**
 * 添加联系人的请求回调
 */
class AddContactCallback extends DialogResponseHandler {
    final ContactAddActivity activity;

    AddContactCallback(ContactAddActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String responseStr) {
        activity.showToast("添加成功");
        activity.finish();
    }

    @Override
    protected void onFailure(String responseStr) {
        Logger.error(responseStr);
    }
}
