/*
 * Opens the dialer with the order's send user's cell phone filled in; ACTION_DIAL only fills the
 * number, and the user still places the call.
 */
package com.quanozo.mengsender.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quanozo.menglib.model.Order;

/**
 * Dials the courier of the order.
 */
class PhoneClickListener implements View.OnClickListener {
    final OrderAcceptAdapter adapter;
    final Order order;

    PhoneClickListener(OrderAcceptAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be an Activity, since it is cast to one to start the dialer.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.getSendUser().getCellPhone()));
        ((Activity) adapter.context).startActivity(intent);
    }
}
