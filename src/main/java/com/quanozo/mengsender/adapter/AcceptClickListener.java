/*
 * Click handler that passes one order's id to the adapter's accept listener. The listener is read
 * at click time, so one set after binding still gets the call.
 */
package com.quanozo.mengsender.adapter;

import android.view.View;

import com.quanozo.menglib.model.Order;

class AcceptClickListener implements View.OnClickListener {
    final OrderAcceptAdapter adapter;
    final Order order;

    AcceptClickListener(OrderAcceptAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAccept(order.getId());
        }
    }
}
