/*
 * Shows the About screen: the app version and rows for update checking, the feature introduction
 * and the terms. Taps on the update, introduction and terms views go through one shared
 * AboutClickListener. The version text and the rights text each get their own listener, and both
 * of these act only in debug builds. testPush keeps its position in a fixed id list between calls,
 * so each tap sends the next id.
 */
package com.quanozo.mengsender.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanozo.menglib.util.AppInfo;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;

public class AboutActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_about);
    }

    private void bindViews() {
        versionView = (TextView) findViewById(R.id.tv_version);
        checkUpdateView = findViewById(R.id.lay_check_update);
        functionIntroView = findViewById(R.id.lay_function_introduction);
        termsView = findViewById(R.id.tv_terms);
        rightsView = findViewById(R.id.tv_rights);
        checkUpdateView.setOnClickListener(clickListener);
        functionIntroView.setOnClickListener(clickListener);
        termsView.setOnClickListener(clickListener);
        // debug button to test push function
        rightsView.setOnClickListener(new PushTestClickListener(this));
        // The version name fills the about_version format string.
        versionView.setText(getString(R.string.about_version, AppInfo.getVersionName()));
        versionView.setOnClickListener(new VersionClickListener(this));
    }

    /**
     * Send the next test push id, cycling through the list.
     */
    final void testPush() {
        getPlatformService().sendPush(testPushIds[testPushIndex], new PushTestCallback(this));
        // After the last id (index 9) is sent, the index wraps to 0, so the eleventh tap sends 202
        // again.
        testPushIndex ++;
        if(testPushIndex > testPushIds.length - 1) {
            testPushIndex = 0;
        }
    }

    final void openFunctionIntroduction() {
        openPage("functionintroduction");
    }

    private TextView versionView;
    private View checkUpdateView, functionIntroView, termsView, rightsView;

    /**
     * Index of the next test push id to send; starts at 0 and stays within the array.
     */
    private int testPushIndex;
    private static final int[] testPushIds = {202, 203, 206, 205,
            403, 404, 301, 302,
            402, 401};

    /**
     * Field initializers run before onCreate, so the listener exists when bindViews attaches it.
     */
    private View.OnClickListener clickListener = new AboutClickListener(this);
}
