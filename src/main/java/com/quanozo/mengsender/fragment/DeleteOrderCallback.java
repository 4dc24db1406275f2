/*
 * Finishes deleting one return order for ReturnOrderListFragment. On success it shows a toast and
 * removes that same order from the list; on failure it only logs, leaving the list as it was.
 */
package com.quanozo.mengsender.fragment;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.ReturnOrder;

class DeleteOrderCallback extends DialogResponseHandler {
    final ReturnOrderListFragment fragment;
    final ReturnOrder order;
    DeleteOrderCallback(ReturnOrderListFragment fragment, ReturnOrder order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    protected void onSuccess(String message) {
        fragment.showToast("删除成功");
        fragment.removeItem(order);
    }

    @Override
    protected void onFailure(String message) {
        Logger.error(message);
    }
}
