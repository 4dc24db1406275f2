package com.quanozo.mengsender.fragment;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.ReturnOrder;

/**
 * Keeps the order so the success path acts on that same order.
 */
class DeleteOrderCallback extends DialogResponseHandler {
    final ReturnOrderListFragment outer;
    final ReturnOrder order;
    DeleteOrderCallback(ReturnOrderListFragment outer, ReturnOrder order) {
        this.outer = outer;
        this.order = order;
    }

    @Override
    protected void onSuccess(String message) {
        outer.showToast("删除成功");
        outer.removeItem(order);
    }

    @Override
    protected void onFailure(String message) {
        // Failure is only logged; no toast is shown.
        Logger.error(message);
    }
}
