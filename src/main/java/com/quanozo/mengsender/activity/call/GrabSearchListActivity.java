/*
 * Lists the couriers found near the sender's region with their branch prices, then submits the
 * order to the couriers the user ticks. onCreate reads the order and mode from the intent and
 * calls loadData. Its LocationSearchCallback fills the list and then calls searchPrices, whose own
 * callback hands the prices to the LocationAdapter. The submit title button reaches onClick, which
 * stores the ticked couriers as the order's candidates. It then updates or creates the order, and
 * OrderSubmitCallback closes the page on success.
 */
package com.quanozo.mengsender.activity.call;

import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanozo.base.adapter.BaseListAdapter;
import com.quanozo.menglib.activity.BaseListActivity;
import com.quanozo.menglib.model.LocationResult;
import com.quanozo.menglib.model.LocationSearch;
import com.quanozo.menglib.model.Order;
import com.quanozo.menglib.model.PriceSearch;
import com.quanozo.menglib.util.ViewBindings;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.adapter.LocationAdapter;
import com.quanozo.mengsender.constant.FormAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 寄件人地区附近的快递员及其价格；提交时把订单发给勾选的快递员：CREAT 新建订单，RESET 重新派单
 */
public class GrabSearchListActivity extends BaseListActivity<LocationResult> implements View.OnClickListener {
    Order order;
    FormAction mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry this extra, because loadData reads its sender region right away.
        order = (Order) getIntent().getSerializableExtra("order");
        // May be absent; only RESET leads to an update, so a null mode creates a new order.
        mode = (FormAction) getIntent().getSerializableExtra("mode");
        // Only pulling down from the top is enabled, so this list has no pull-up gesture.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Runs after both extras are read, since the search needs the order.
        loadData();
    }

    @Override
    protected void setupTitleButtons() {
        getTitleBar().setRightButton(R.drawable.navi_submit, this);
    }

    @Override
    protected BaseListAdapter<LocationResult> createAdapter(List<LocationResult> items) {
        return new LocationAdapter(this, items);
    }

    @Override
    protected void loadData() {
        LocationSearch search = new LocationSearch();
        // The courier search is narrowed only by the sender's region id.
        search.setRegionId(order.getFromContactRegion().getId());
        // false makes the callback treat the reply as couriers; it then sets the items and starts
        // the price search itself.
        getUserService().searchLocations(search, new LocationSearchCallback(this, false).prepareDialog(this, "正在搜索附近的快递员..."));
    }

    /**
     * The prices of the listed couriers' branches for this parcel.
     */
    final void searchPrices() {
        // The price search asks for one branch id per listed courier, in list order, so couriers
        // of one branch repeat its id.
        PriceSearch search = new PriceSearch();
        List<Long> orgIds = new ArrayList<Long>();
        for (LocationResult result : items) {
            orgIds.add(result.getUser().getOrganization().getId());
        }
        search.setOrgIds(orgIds);
        search.setFromId(order.getFromContactRegion().getId());
        search.setToId(order.getToContactRegion().getId());
        search.setWeight(order.getWeight());
        search.setType(order.getItemType());
        // true makes the callback pass the reply to the adapter as prices; unlike loadData, no
        // dialog is prepared here.
        getPlatformService().searchPrices(search, new LocationSearchCallback(this, true));
    }

    @Override
    public void onClick(View v) {
        List<LocationResult> checked = ((LocationAdapter) adapter).getCheckedResults();
        // With no courier ticked, only a toast is shown and nothing is sent.
        if (checked.isEmpty()) {
            showToast("请勾选快递员");
        } else {
            order.setCandidates(ViewBindings.formatLocationResults(checked));
            OrderSubmitCallback callback = new OrderSubmitCallback(this);
            // Only RESET updates the existing order; every other mode, null included, creates one.
            if (mode == FormAction.RESET) {
                getUserService().updateOrder(order, callback.prepareDialog(this, "正在提交..."));
            } else {
                getUserService().createOrder(order, callback.prepareDialog(this, "正在提交..."));
            }
        }
    }
}
