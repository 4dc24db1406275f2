/*
 * Handles the clear-messages response. Success shows a toast and reloads the list from the first
 * page through loadData; failure is only logged and the list stays as it was.
 */
package com.quanozo.menglib.activity;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;

class ClearMessagesCallback extends DialogResponseHandler {

    /**
     * Reaches the activity through listener.activity.
     */
    final ClearConfirmListener listener;
    ClearMessagesCallback(ClearConfirmListener clearConfirmListener) {
        this.listener = clearConfirmListener;
    }

    @Override
    protected void onSuccess(String content) {
        listener.activity.showToast("清空消息成功");
        listener.activity.loadData();
    }

    @Override
    protected void onFailure(String failureMessage) {
        Logger.error(failureMessage);
    }

}
