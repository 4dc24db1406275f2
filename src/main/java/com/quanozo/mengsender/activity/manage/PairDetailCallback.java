/*
 * Handles the server reply to an order pair detail request. A successful body is parsed as JSON
 * into an Order, which is passed to both order layouts and to showOrder; a failure is only logged.
 */
package com.quanozo.mengsender.activity.manage;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.Order;
import com.quanozo.menglib.util.GsonHolder;

class PairDetailCallback extends DialogResponseHandler {

    PairDetailCallback(OrderPairDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String body) {
        Order order = GsonHolder.fromJson(body, Order.class);
        // A body that does not parse to an Order leaves the screen unchanged.
        if(order != null) {
            activity.completeOrderLayout.setOrder(order);
            activity.orderActionLayout.setOrder(order);
            activity.showOrder(order);
        }
    }

    @Override
    protected void onFailure(String body) {
        Logger.error(body);
    }

    final OrderPairDetailActivity activity;
}
