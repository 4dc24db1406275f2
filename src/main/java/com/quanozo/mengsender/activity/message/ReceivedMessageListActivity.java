/*
 * The received message list. It asks the base MessageListActivity for type 0, draws rows with
 * MessageAdapter, and clears the received unread counter each time it resumes.
 */
package com.quanozo.mengsender.activity.message;

import com.quanozo.base.adapter.BaseListAdapter;
import com.quanozo.menglib.activity.MessageListActivity;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.mengsender.adapter.MessageAdapter;

import java.util.List;

/**
 * Messages sent to the user, type 0.
 */
public class ReceivedMessageListActivity extends MessageListActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // Removing the key makes the category page read 0 and hide the received badge; commit
        // writes it at once.
        AppInfo.getPreferences("spf_unread_message").edit().remove("unreadReceivedMessage").commit();
    }

    @Override
    protected int getMessageType() {
        return 0;
    }

    @Override
    protected BaseListAdapter createAdapter(List items) {
        return new MessageAdapter(this, items);
    }
}
