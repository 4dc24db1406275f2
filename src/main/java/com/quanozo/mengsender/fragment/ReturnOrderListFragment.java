/*
 * List of return orders with paging and deletion built on BaseDeleteListFragment. loadData fetches
 * the first page through ReturnOrderRefreshCallback, which replaces the items. loadMore asks for
 * the rows after those already shown through ReturnOrderLoadMoreCallback, which appends them.
 * Deleting goes to the user manager with a DeleteOrderCallback, which removes the row on success.
 */
package com.quanozo.mengsender.fragment;

import com.quanozo.base.adapter.BaseListAdapter;
import com.quanozo.menglib.model.Pagination;
import com.quanozo.menglib.model.ReturnOrder;
import com.quanozo.menglib.ui.BaseDeleteListFragment;
import com.quanozo.mengsender.adapter.ReturnOrderAdapter;

import java.util.List;

public class ReturnOrderListFragment extends BaseDeleteListFragment {
    @Override
    protected void deleteItem(Object item) {
        deleteOrder((ReturnOrder)item);
    }

    protected void deleteOrder(ReturnOrder order) {
        // A null item is skipped, so no request and no dialog follow.
        if (order != null) {
            getUserManager().deleteReturnOrder(order.getId(), new DeleteOrderCallback(this, order).prepareDialog(getActivity(), "正在删除..."));
        }
    }

    @Override
    protected BaseListAdapter createAdapter(List items) {
        return new ReturnOrderAdapter(getActivity(), items);
    }

    @Override
    protected void loadData() {
        getUserManager().getReturnOrders(null, new Pagination(), new ReturnOrderRefreshCallback(this));
    }

    @Override
    protected void loadMore() {
        Pagination pagination = new Pagination();
        // The start is the number of rows already loaded: with 20 rows shown, the next request
        // starts at 20.
        pagination.setStart(items.size());
        getUserManager().getReturnOrders(null, pagination, new ReturnOrderLoadMoreCallback(this));
    }
}
