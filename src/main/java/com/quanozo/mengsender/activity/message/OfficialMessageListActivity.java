/*
 * The official message list. It asks the base MessageListActivity for type 1, draws rows with
 * NotificationAdapter, and clears the official unread counter each time it resumes.
 */
package com.quanozo.mengsender.activity.message;

import com.quanozo.base.adapter.BaseListAdapter;
import com.quanozo.menglib.activity.MessageListActivity;
import com.quanozo.menglib.adapter.NotificationAdapter;
import com.quanozo.menglib.util.AppInfo;

import java.util.List;

/**
 * Notices from the service, type 1; one with a url opens it.
 */
public class OfficialMessageListActivity extends MessageListActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // Removing the key makes the category page read 0 and hide the official badge; commit
        // writes it at once.
        AppInfo.getPreferences("spf_unread_message").edit().remove("unreadOfficialMessage").commit();
    }

    @Override
    protected int getMessageType() {
        return 1;
    }

    @Override
    protected BaseListAdapter createAdapter(List items) {
        return new NotificationAdapter(this, items);
    }
}
