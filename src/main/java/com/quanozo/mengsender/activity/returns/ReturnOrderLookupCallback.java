/*
 * Decides where a brand's return-order lookup leads, based on how many orders the response lists;
 * failures are only logged.
 */
package com.quanozo.mengsender.activity.returns;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.util.GsonHolder;
import com.quanozo.menglib.model.ReturnOrder;
import com.quanozo.menglib.model.ReturnOrderList;
import com.quanozo.mengsender.R;

import java.util.List;

class ReturnOrderLookupCallback extends DialogResponseHandler {
    private final ReturnBrandListActivity activity;
    
    ReturnOrderLookupCallback(ReturnBrandListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onSuccess(String content) {
        Logger.info(content);
        ReturnOrderList returnList = GsonHolder.fromJson(content, ReturnOrderList.class);
        List<ReturnOrder> orders = returnList.getReturnOrders();
        // A null list and an empty list show the same toast. Exactly one order opens its detail
        // page by id, and two or more open the home screen on the return tab; for example, three
        // orders skip the detail page entirely.
        if (orders != null) {
            if (orders.isEmpty()) {
                activity.showToast("没有新的退单");
            }
            else if (orders.size() == 1) {
                ReturnOrder order = orders.get(0);
                activity.openReturnDetail(order.getId());
            }
            else {
                activity.openHomeWithTag(activity.getString(R.string.tab_return));
            }
        }
        else {
            activity.showToast("没有新的退单");
        }
    }
    
    @Override
    protected void onFailure(String content) {
        Logger.error(content);
        
    }
}
