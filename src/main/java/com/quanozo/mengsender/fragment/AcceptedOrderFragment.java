/*
 * Lists orders in the ACCEPTED status with paging, opens an order's web detail page on a row tap,
 * and accepts an order by scanning. OrderAcceptCallbackImpl, set on the adapter, stores the order
 * id in pendingOrderId and opens the scanner. When a RESULT_OK result arrives for
 * REQUEST_ORDER_ID, the scanned code and that id go to scanOrder, and ScanAcceptCallback reloads
 * the list on success. First pages go through AcceptedListCallback and later pages through
 * AcceptedMoreCallback.
 */
package com.quanozo.mengsender.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quanozo.base.adapter.BaseListAdapter;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.Order;
import com.quanozo.menglib.model.Pagination;
import com.quanozo.menglib.model2.OrderStatus;
import com.quanozo.menglib.ui.BaseListFragment;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.mengsender.adapter.OrderAcceptAdapter;

import java.util.List;

public class AcceptedOrderFragment extends BaseListFragment<Order> {
    /**
     * Request code that onActivityResult matches; results carrying any other code are passed over.
     */
    private static final int REQUEST_ORDER_ID = 1001;

    /**
     * Set by OrderAcceptCallbackImpl just before the scanner opens, and read back when its result
     * arrives, also by a fragment made again from its saved state.
     */
    Long pendingOrderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the id written in onSaveInstanceState; with no stored value the field stays
            // null.
            pendingOrderId = (Long) savedInstanceState.getSerializable("pendingOrderId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null id is stored as it is, so a fragment rebuilt before any accept tap still has a
        // null pendingOrderId.
        outState.putSerializable("pendingOrderId", pendingOrderId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initListView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ORDER_ID) {
            // The scanned code is read from the result intent's "code" extra and is sent together
            // with the id that was stored before the scanner opened.
            String orderCode = intent.getStringExtra("code");
            acceptOrder(pendingOrderId, orderCode);
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // Each refresh also removes the unreadOrderAcceptMessage flag from the spf_unread_message
        // preferences; commit writes the change before returning.
        AppInfo.getPreferences("spf_unread_message")
                .edit()
                .remove("unreadOrderAcceptMessage")
                .commit();
    }

    private void initListView() {
        listView.setOnItemClickListener(new AcceptedItemClickListener(this));
    }

    @Override
    protected BaseListAdapter<Order> createAdapter(List<Order> orders) {
        OrderAcceptAdapter acceptAdapter = new OrderAcceptAdapter(getActivity(), orders);
        // Each adapter built here gets a new OrderAcceptCallbackImpl tied to this fragment, which
        // is how an accept tap reaches pendingOrderId and the scanner.
        acceptAdapter.setOnAcceptListener(new OrderAcceptCallbackImpl(this));
        return acceptAdapter;
    }

    @Override
    protected void loadData() {
        // A default Pagination asks for the first page, and AcceptedListCallback replaces the list
        // with the result.
        getUserManager().listOrders(OrderStatus.ACCEPTED, new Pagination(), new AcceptedListCallback(this));
    }

    @Override
    protected void loadMore() {
        Pagination pagination = new Pagination();
        // The next page starts at the number of orders already held. For example, 20 loaded orders
        // give start 20, and AcceptedMoreCallback appends the result.
        pagination.setStart(items.size());
        getUserManager().listOrders(OrderStatus.ACCEPTED, pagination, new AcceptedMoreCallback(this));
    }

    private void acceptOrder(long orderId, String orderCode) {
        // The response handler is prepared with the activity and a progress message before it is
        // passed to scanOrder.
        getUserManager().scanOrder(orderId, orderCode, new ScanAcceptCallback(this).prepareDialog(getActivity(), "正在处理..."));
    }

    void openOrderDetail(String id) {
        Uri.Builder urlBuilder = Uri.parse(MengApplication.getInstance().buildUrl("orderacceptdetail")).buildUpon();
        // appendQueryParameter encodes the id. For example, "42" adds orderId=42 to the URL built
        // for orderacceptdetail, which openUrl then shows.
        urlBuilder.appendQueryParameter("orderId", id);
        openUrl(urlBuilder.build().toString());
    }
}
