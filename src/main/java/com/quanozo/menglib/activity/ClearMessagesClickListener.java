/*
 * Title-bar button handler that sends a tap to confirmClearMessages, which asks for confirmation
 * only when the list has items.
 */
package com.quanozo.menglib.activity;

import android.view.View;

class ClearMessagesClickListener implements View.OnClickListener {

    final MessageListActivity activity;
    ClearMessagesClickListener(MessageListActivity messageListActivity) {
        this.activity = messageListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmClearMessages();
    }
}
