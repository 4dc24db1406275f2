/*
 * Handles the brand-list response. On success it parses the JSON body into brands and hands them
 * to the activity's list, and on failure it only logs. In either case it ends the pull-to-refresh
 * indicator.
 */
package com.quanozo.mengsender.activity.returns;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.util.GsonHolder;
import com.quanozo.menglib.model.Brand;

import java.util.List;

class BrandListCallback extends DialogResponseHandler {
    private final ReturnBrandListActivity activity;
    
    BrandListCallback(ReturnBrandListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onSuccess(String content) {
        // The Gson type comes from BrandListTypeToken's type argument, List<Brand>.
        List<Brand> rawItems = GsonHolder.fromJson(content, new BrandListTypeToken(this).getType());
        activity.setItems(rawItems);
    }
    
    @Override
    protected void onFailure(String content) {
        Logger.error(content);
    }
    
    @Override
    protected void onFinishRequest() {
        // This runs after both success and failure, so the refresh spinner stops even when the
        // request fails.
        super.onFinishRequest();
        activity.listView.onRefreshComplete();
    }
    
}
