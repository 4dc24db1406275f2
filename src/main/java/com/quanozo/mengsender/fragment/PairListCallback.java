/*
 * Handles the response to the first-page request for INIT orders: the JSON body is parsed into an
 * OrderList whose orders replace the fragment's list, a failure is only logged, and the refresh
 * indicator is stopped when the request finishes.
 */
package com.quanozo.mengsender.fragment;

import com.quanozo.menglib.model.Order;
import com.quanozo.menglib.model.OrderList;
import com.quanozo.menglib.util.GsonHolder;
import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;

import java.util.List;

class PairListCallback extends DialogResponseHandler {
	final PairOrderFragment fragment;

	PairListCallback(PairOrderFragment pairOrderFragment) {
		fragment = pairOrderFragment;
	}

	@Override
	protected void onSuccess(String data) {
		OrderList orderList = GsonHolder.fromJson(data, OrderList.class);
		List<Order> orders = orderList.getOrders();
		// setData replaces the list, unlike PairMoreCallback, which appends.
		fragment.setData(orders);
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
