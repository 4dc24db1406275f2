/*
 * Handles both replies of the courier list's two-step search. The prices flag, fixed when the
 * callback is built, decides whether the body is parsed as couriers or as prices.
 */
package com.quanozo.mengsender.activity.call;

import com.google.gson.reflect.TypeToken;
import com.quanozo.base.util.Logger;
import com.quanozo.menglib.model.LocationResult;
import com.quanozo.menglib.model.Price;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.util.GsonHolder;
import com.quanozo.mengsender.adapter.LocationAdapter;

import java.util.List;

/**
 * The couriers near the sender, then the prices of their branches (the adapter drops old prices with old items).
 */
class LocationSearchCallback extends DialogResponseHandler {
    final GrabSearchListActivity activity;
    /**
     * false for the courier search, true for the price search that follows it.
     */
    final boolean prices;

    LocationSearchCallback(GrabSearchListActivity activity, boolean prices) {
        this.activity = activity;
        this.prices = prices;
    }

    @Override
    protected void onSuccess(String content) {
        if (prices) {
            ((LocationAdapter) activity.adapter).setPrices(GsonHolder.fromJson(content, new TypeToken<List<Price>>() {}.getType()));
        } else {
            activity.setItems(GsonHolder.fromJson(content, new TypeToken<List<LocationResult>>() {}.getType()));
            // Prices are requested only after the items are replaced, because searchPrices builds
            // its branch ids from the new items.
            activity.searchPrices();
        }
    }

    @Override
    protected void onFailure(String failureMessage) {
        // A failure is only logged, and the list keeps what it showed.
        Logger.error(failureMessage);
    }

    @Override
    protected void onFinishRequest() {
        super.onFinishRequest();
        // Called after the superclass handling, so the refresh indicator stops when either search
        // ends.
        activity.listView.onRefreshComplete();
    }
}
