/*
 * Handles the response to a next-page request for accepted orders: the JSON body is parsed into an
 * OrderList whose orders are appended to the fragment's list, a failure is only logged, and the
 * pull-to-refresh indicator is stopped when the request finishes.
 */
package com.quanozo.mengsender.fragment;

import com.quanozo.menglib.model.Order;
import com.quanozo.menglib.model.OrderList;
import com.quanozo.menglib.util.GsonHolder;
import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;

import java.util.List;

class AcceptedMoreCallback extends DialogResponseHandler {
    final AcceptedOrderFragment fragment;

    AcceptedMoreCallback(AcceptedOrderFragment acceptedOrderFragment) {
        fragment = acceptedOrderFragment;
    }

    @Override
    protected void onSuccess(String data) {
        OrderList orderList = GsonHolder.fromJson(data, OrderList.class);
        List<Order> orders = orderList.getOrders();
        // addData appends, so orders from earlier pages stay in the list.
        fragment.addData(orders);
    }

    @Override
    protected void onFailure(String errorData) {
        Logger.error(errorData);
    }

    @Override
    protected void onFinishRequest() {
        super.onFinishRequest();
        fragment.listView.onRefreshComplete();
    }
}
