/*
 * Lists orders in the INIT status with paging and opens a pair detail page for the tapped order.
 * First pages go through PairListCallback, which replaces the list, and later pages go through
 * PairMoreCallback, which appends.
 */
package com.quanozo.mengsender.fragment;

import android.net.Uri;
import android.os.Bundle;

import com.quanozo.base.adapter.BaseListAdapter;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.Order;
import com.quanozo.menglib.model.Pagination;
import com.quanozo.menglib.model2.OrderStatus;
import com.quanozo.menglib.ui.BaseListFragment;
import com.quanozo.mengsender.adapter.OrderPairAdapter;

import java.util.List;

public class PairOrderFragment extends BaseListFragment<Order> {
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initListView();
	}

	private void initListView() {
		listView.setOnItemClickListener(new PairItemClickListener(this));
	}

	@Override
	protected BaseListAdapter<Order> createAdapter(List<Order> orders) {
		return new OrderPairAdapter(getActivity(), orders);
	}

	@Override
	protected void loadData() {
		getUserManager().listOrders(OrderStatus.INIT, new Pagination(), new PairListCallback(this));
	}

	@Override
	protected void loadMore() {
		Pagination pagination = new Pagination();
		// The start is the number of orders already held, so 10 loaded orders give start 10.
		pagination.setStart(items.size());
		getUserManager().listOrders(OrderStatus.INIT, pagination, new PairMoreCallback(this));
	}

	void openPairDetail(String orderId) {
		Uri.Builder urlBuilder = Uri.parse(MengApplication.getInstance().buildUrl("orderpairdetail")).buildUpon();
		// The id is added as the orderId query parameter of the orderpairdetail URL, which openUrl
		// then shows.
		urlBuilder.appendQueryParameter("orderId", orderId);
		openUrl(urlBuilder.build().toString());
	}
}
