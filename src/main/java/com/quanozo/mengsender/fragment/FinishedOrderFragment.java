/*
 * Lists orders in the FINISHED status with paging and opens an order's web detail page when a row
 * is tapped. The first page goes through FinishedListCallback, which replaces the list, and later
 * pages go through FinishedMoreCallback, which appends. Each refresh also clears the flag for
 * unread finished-order messages.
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
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.mengsender.adapter.OrderFinishAdapter;

import java.util.List;

public class FinishedOrderFragment extends BaseListFragment<Order> {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initListView();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Removes unreadOrderFinishMessage from the spf_unread_message preferences; commit writes
        // the change before returning.
        AppInfo.getPreferences("spf_unread_message")
                .edit()
                .remove("unreadOrderFinishMessage")
                .commit();
    }

    private void initListView() {
        listView.setOnItemClickListener(new FinishedItemClickListener(this));
    }

    @Override
    protected BaseListAdapter<Order> createAdapter(List<Order> orders) {
        return new OrderFinishAdapter(getActivity(), orders);
    }

    @Override
    protected void loadData() {
        getUserManager().listOrders(OrderStatus.FINISHED, new Pagination(), new FinishedListCallback(this));
    }

    @Override
    protected void loadMore() {
        Pagination pagination = new Pagination();
        // The start is the number of orders already held, so 15 loaded orders give start 15.
        pagination.setStart(items.size());
        getUserManager().listOrders(OrderStatus.FINISHED, pagination, new FinishedMoreCallback(this));
    }

    void openOrderDetail(String id) {
        Uri.Builder urlBuilder = Uri.parse(MengApplication.getInstance().buildUrl("orderfinishdetail")).buildUpon();
        // The id is added as the orderId query parameter of the orderfinishdetail URL, which
        // openUrl then shows.
        urlBuilder.appendQueryParameter("orderId", id);
        openUrl(urlBuilder.build().toString());
    }
}
