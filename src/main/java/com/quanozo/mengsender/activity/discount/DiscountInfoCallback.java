/*
 * Parses a JSON list of DiscountInfo and hands it to DiscountInfoListActivity. The more flag is
 * fixed when loadData or loadMore builds the callback. Failures are only logged.
 */
package com.quanozo.mengsender.activity.discount;

import com.google.gson.reflect.TypeToken;
import com.quanozo.base.util.Logger;
import com.quanozo.menglib.model.DiscountInfo;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.util.GsonHolder;

import java.util.List;

/**
 * A page of discount information: the first replaces the list, a later one is appended.
 */
class DiscountInfoCallback extends DialogResponseHandler {

    final DiscountInfoListActivity activity;
    /**
     * false when built by loadData, true when built by loadMore.
     */
    final boolean more;

    DiscountInfoCallback(DiscountInfoListActivity activity, boolean more) {
        this.activity = activity;
        this.more = more;
    }

    @Override
    protected void onSuccess(String content) {
        List<DiscountInfo> infos = GsonHolder.fromJson(content, new TypeToken<List<DiscountInfo>>() {}.getType());
        if (more) {
            activity.appendItems(infos);
        } else {
            activity.setItems(infos);
        }
    }

    @Override
    protected void onFailure(String failureMessage) {
        Logger.error(failureMessage);
    }

    @Override
    protected void onFinishRequest() {
        // Stops the list's refresh indicator once the page request ends; no superclass call is
        // made here.
        activity.listView.onRefreshComplete();
    }
}
