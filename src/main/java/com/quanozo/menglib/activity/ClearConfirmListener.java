/*
 * Positive-button handler for the clear-all confirmation: it asks the user service to clear all
 * messages of the activity's type and reports the outcome through ClearMessagesCallback.
 */
package com.quanozo.menglib.activity;

import android.content.DialogInterface;

class ClearConfirmListener implements DialogInterface.OnClickListener {

    final MessageListActivity activity;
    ClearConfirmListener(MessageListActivity messageListActivity) {
        this.activity = messageListActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button this listener is attached to starts the
        // clearing.
        activity.getUserService().clearMessages(activity.getMessageType(), new ClearMessagesCallback(this));
    }
}
