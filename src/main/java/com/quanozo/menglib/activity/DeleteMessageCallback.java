/*
 * Handles the result of deleting one message. Success shows a toast and removes that exact Message
 * from the list in place, without a reload; failure is only logged and the item stays shown.
 */
package com.quanozo.menglib.activity;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.Message;

class DeleteMessageCallback extends DialogResponseHandler {

    final MessageListActivity activity;
    /**
     * Captured when the request is made, so the item removed is the one that was deleted even if
     * the list changed in between.
     */
    final Message message;

    DeleteMessageCallback(MessageListActivity activity, Message message) {

        this.activity = activity;
        this.message = message;
    }

    @Override
    protected void onSuccess(String content) {
        activity.showToast("删除成功");
        activity.removeItem(message);
    }

    @Override
    protected void onFailure(String failureMessage) {
        Logger.error(failureMessage);
    }
}
