/*
 * Opens the sender's courier map page. On click it builds a web URL from the application's base
 * for "couriermapweb", adds the sender id as the userId query parameter and starts an ACTION_VIEW
 * intent.
 */
package com.quanozo.mengsender.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.util.StringUtils;

class CourierMapClickListener implements View.OnClickListener {
    final OrderAcceptAdapter adapter;
    final User sender;

    CourierMapClickListener(OrderAcceptAdapter adapter, User sender) {
        this.adapter = adapter;
        this.sender = sender;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the adapter to have been built with an Activity context; any other
        // Context type would throw ClassCastException here.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(MengApplication.getInstance().buildUrl("couriermapweb")).buildUpon()
                .appendQueryParameter("userId", StringUtils.longToString(sender.getId()))
                .build());
        ((Activity) adapter.context).startActivity(intent);
    }
}
