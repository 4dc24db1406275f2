/*
 * Home service screen with info and notification buttons and call, price and trace entries, each
 * routed by HomeClickListener to a method here that opens a named page. The notification badge
 * shows the sum of the received and official unread counts from spf_unread_message. That sum is
 * read when the activity is created and again whenever either key changes, and the listener is
 * held until onDestroy. The info badge follows the server instead: every onResume asks the config
 * manager for the new-message count, and MessageCountCallback sets infoBadge from the reply.
 */
package com.quanozo.mengsender.fragment;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.support.SenderBase;

public class ServiceFragment extends SenderBase
        implements OnSharedPreferenceChangeListener {
    private View infoButton;
    /**
     * Package-private so that MessageCountCallback can toggle it.
     */
    View infoBadge;
    private View notificationButton;
    private View notificationBadge;

    private View callLayout;
    private View priceLayout;
    private View traceLayout;

    /**
     * Shared by all five clickable views.
     */
    private OnClickListener clickListener = new HomeClickListener(this);

    private SharedPreferences unreadPrefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_call, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindViews();

        // Registered here and unregistered in onDestroy(); the two calls must stay paired.
        unreadPrefs = AppInfo.getPreferences("spf_unread_message");
        unreadPrefs.registerOnSharedPreferenceChangeListener(this);
        // The badge is set from the stored counts right away, before any change arrives.
        updateBadge();
    }

    @Override
    public void onResume() {
        super.onResume();

        refresh();
        // Each time onResume() runs, the info badge is rechecked against the server.
        checkNewMessage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unreadPrefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        // Only these two keys feed the notification badge, and updateBadge re-reads both counts
        // from unreadPrefs.
        if ("unreadReceivedMessage".equals(key) ||
                "unreadOfficialMessage".equals(key)) {

            updateBadge();
        }
    }

    /**
     * Package-private for MessageCountCallback; any non-zero count, including a negative one,
     * shows the badge.
     */
    void setBadgeVisible(View badge, int count) {
        ViewUtils.setVisible(badge, count != 0);
    }

    /**
     * Example: 2 received and 0 official unread messages give 2 and show the badge, while 0 and 0
     * hide it.
     */
    private void updateBadge() {
        int unreadReceived = unreadPrefs.getInt("unreadReceivedMessage", 0);
        int unreadOfficial = unreadPrefs.getInt("unreadOfficialMessage", 0);
        int count = unreadReceived + unreadOfficial;
        setBadgeVisible(notificationBadge, count);
    }

    private void checkNewMessage() {
        // The callback's result arrives later, and infoBadge keeps its current state until then.
        getConfigManager().checkNewMessage(new MessageCountCallback(this));
    }

    private void bindViews() {
        // This needs the inflated layout, so it is only called from onActivityCreated.
        View rootView = getView();

        infoButton = rootView.findViewById(R.id.btn_info);
        infoBadge = rootView.findViewById(R.id.iv_new_info);
        notificationButton = rootView.findViewById(R.id.btn_notification);
        notificationBadge = rootView.findViewById(R.id.iv_new_notification);

        callLayout = rootView.findViewById(R.id.lay_call);
        priceLayout = rootView.findViewById(R.id.lay_price);
        traceLayout = rootView.findViewById(R.id.lay_trace);

        infoButton.setOnClickListener(clickListener);
        notificationButton.setOnClickListener(clickListener);

        callLayout.setOnClickListener(clickListener);
        priceLayout.setOnClickListener(clickListener);
        traceLayout.setOnClickListener(clickListener);
    }

    final void openInfo() {
        openPage("discountinfolist");
    }

    final void openNotification() {
        openPage("messagecategory");
    }

    final void openCall() {
        openPage("fillorder");
    }

    final void openPrice() {
        openPage("price");
    }

    final void openTrace() {
        openPage("trace");
    }
}
