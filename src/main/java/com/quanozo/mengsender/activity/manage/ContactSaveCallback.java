/*
 * Handles the reply to saving an edited contact. Success shows a toast and closes
 * ContactDetailActivity; failure only logs the body and keeps the screen open.
 */
package com.quanozo.mengsender.activity.manage;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;

/**
 * 保存联系人的请求回调
 */
class ContactSaveCallback extends DialogResponseHandler {
    final ContactDetailActivity activity;

    ContactSaveCallback(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String responseStr) {
        activity.showToast("保存成功");
        activity.finish();
    }

    @Override
    protected void onFailure(String responseStr) {
        Logger.error(responseStr);
    }
}
