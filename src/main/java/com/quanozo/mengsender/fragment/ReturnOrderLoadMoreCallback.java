/*
 * Handles a further page of return orders. The parsed orders are appended to
 * ReturnOrderListFragment's data and failures are only logged. Once the request finishes, the
 * list's refresh indicator is stopped.
 */
package com.quanozo.mengsender.fragment;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.ReturnOrder;
import com.quanozo.menglib.model.ReturnOrderList;
import com.quanozo.menglib.util.GsonHolder;

import java.util.List;

class ReturnOrderLoadMoreCallback extends DialogResponseHandler {
    final ReturnOrderListFragment fragment;
    ReturnOrderLoadMoreCallback(ReturnOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String message) {
        // 解析返回的数据为当前列表数据列表
        ReturnOrderList returnOrderList = GsonHolder.fromJson(message, ReturnOrderList.class);
        List<ReturnOrder> orderList = returnOrderList.getReturnOrders();

        fragment.addData(orderList);
    }

    @Override
    protected void onFailure(String message) {
        Logger.error(message);
    }

    @Override
    protected void onFinishRequest() {
        // The base class's end-of-request handling runs before the list stops its refresh
        // indicator.
        super.onFinishRequest();

        fragment.listView.onRefreshComplete();
    }
}
