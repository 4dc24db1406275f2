/*
 * A menu of two message lists, each shown with its unread count. The counts are read from the
 * spf_unread_message preferences each time the page resumes. Tapping a row opens the matching list
 * page by name. Both list pages remove their counter when they resume, so returning here shows
 * that list's badge hidden.
 */
package com.quanozo.mengsender.activity.message;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;

/**
 * Received and official messages, each with its unread count; a row opens its list.
 */
public class MessageCategoryActivity extends TitleActivity implements View.OnClickListener {

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_message_category);
        findViewById(R.id.lay_received_message).setOnClickListener(this);
        findViewById(R.id.lay_official_message).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lists reset their count when shown, so it is read again on return.
        SharedPreferences unreadPrefs = AppInfo.getPreferences("spf_unread_message");
        // A missing key reads as 0, which hides the badge.
        showCount(R.id.tv_unread_received, unreadPrefs.getInt("unreadReceivedMessage", 0));
        showCount(R.id.tv_unread_official, unreadPrefs.getInt("unreadOfficialMessage", 0));
    }

    private void showCount(int id, int count) {
        TextView countView = (TextView) findViewById(id);
        countView.setText(String.valueOf(count));
        // Zero hides the badge; any other count is shown as its digits, so 3 shows "3".
        ViewUtils.setVisible(countView, count != 0);
    }

    @Override
    public void onClick(View v) {
        // Every click other than the received row, which here means the official row, opens the
        // official list.
        openPage(v.getId() == R.id.lay_received_message ? "receivedmessagelist" : "officialmessagelist");
    }
}
