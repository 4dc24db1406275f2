/*
 * Management screen with entries for orders, relations and contacts. Clicks go through
 * ManageClickListener back to the open methods here, which open pages by name or, for orders, one
 * URL with a tab index. Unread counts for accepted and finished orders live in the
 * spf_unread_message preferences. The fragment reads them when its activity is created and listens
 * for changes until onDestroy, showing a badge for any non-zero count.
 */
package com.quanozo.mengsender.fragment;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.support.SenderBase;

public class ManageFragment extends SenderBase
        implements OnSharedPreferenceChangeListener {
    /**
     * The pair entry has no badge; only the accept and finish entries show unread markers.
     */
    private View orderPairLayout;
    private View orderAcceptLayout;
    private View orderAcceptBadge;

    private View orderFinishLayout;
    private View orderFinishBadge;

    private View relationListLayout;
    private View relationAddLayout;

    private View contactListLayout;
    private View contactAddLayout;

    /**
     * Set in onActivityCreated and used again in onDestroy to unregister, so both calls must see
     * the same object.
     */
    private SharedPreferences unreadPrefs;

    /**
     * Created with the fragment itself and shared by all seven entry views.
     */
    private OnClickListener clickListener = new ManageClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manage, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up only after onCreateView has returned the inflated layout, since
        // bindViews reads getView().
        bindViews();

        // Same preferences file ServiceFragment listens to; registered here and unregistered in
        // onDestroy().
        unreadPrefs = AppInfo.getPreferences("spf_unread_message");
        unreadPrefs.registerOnSharedPreferenceChangeListener(this);

        // A missing key reads as 0, which hides the badge.
        int acceptCount = unreadPrefs.getInt("unreadOrderAcceptMessage", 0);
        setBadgeVisible(orderAcceptBadge, acceptCount);

        int finishCount = unreadPrefs.getInt("unreadOrderFinishMessage", 0);
        setBadgeVisible(orderFinishBadge, finishCount);
    }

    @Override
    public void onResume() {
        super.onResume();

        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering stops later preference writes from reaching this destroyed fragment's
        // views.
        unreadPrefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Only the accept and finish keys matter here. The value is re-read from unreadPrefs, and a
     * removed key reads as 0 and hides its badge.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        if ("unreadOrderAcceptMessage".equals(key)) {
            int count = unreadPrefs.getInt("unreadOrderAcceptMessage", 0);
            setBadgeVisible(orderAcceptBadge, count);
        } else if ("unreadOrderFinishMessage".equals(key)) {
            int count = unreadPrefs.getInt("unreadOrderFinishMessage", 0);
            setBadgeVisible(orderFinishBadge, count);
        }
    }

    /**
     * Any non-zero count shows the badge, negative ones included: 3 shows it and 0 hides it.
     */
    private void setBadgeVisible(View badge, int count) {
        ViewUtils.setVisible(badge, count != 0);
    }

    private void bindViews() {
        View rootView = getView();

        orderPairLayout = rootView.findViewById(R.id.lay_order_pair);
        orderAcceptBadge = rootView.findViewById(R.id.iv_order_accept_new_point);
        orderAcceptLayout = rootView.findViewById(R.id.lay_order_accept);

        orderFinishBadge = rootView.findViewById(R.id.iv_order_finish_new_point);
        orderFinishLayout = rootView.findViewById(R.id.lay_order_finish);

        relationListLayout = rootView.findViewById(R.id.lay_relation_list);
        relationAddLayout = rootView.findViewById(R.id.lay_relation_add);

        contactListLayout = rootView.findViewById(R.id.lay_contact_list);
        contactAddLayout = rootView.findViewById(R.id.lay_contact_add);

        orderPairLayout.setOnClickListener(clickListener);
        orderAcceptLayout.setOnClickListener(clickListener);
        orderFinishLayout.setOnClickListener(clickListener);

        relationListLayout.setOnClickListener(clickListener);
        relationAddLayout.setOnClickListener(clickListener);

        contactListLayout.setOnClickListener(clickListener);
        contactAddLayout.setOnClickListener(clickListener);
    }

    /**
     * All three order entries share the expressmanage page. The tab index is appended as a query
     * parameter, so a click on the finish entry adds tabIndex=2 to the URL from buildUrl.
     */
    void openOrderTab(int tabIndex) {
        String url = MengApplication.getInstance().buildUrl("expressmanage");

        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("tabIndex", String.valueOf(tabIndex));
        openUri(builder.build());
    }

    /**
     * Each of these methods opens a named page through the base class's openPage.
     */
    final void openRelationList() {
        openPage("relationlist");
    }

    final void openRelationAdd() {
        openPage("relationadd");
    }

    final void openContactList() {
        openPage("contactlist");
    }

    final void openContactAdd() {
        openPage("contactadd");
    }
}
