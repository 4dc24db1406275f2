/*
 * Response handler for TraceDetailActivity's order-detail query. On success it logs the raw JSON,
 * parses it into an OrderDetailResult and passes that to handleResult; a failure is only logged.
 */
package com.quanozo.mengsender.activity.trace;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.model.OrderDetailResult;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.util.GsonHolder;

class OrderDetailCallback extends DialogResponseHandler {

    final TraceDetailActivity activity;

    OrderDetailCallback(TraceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        Logger.info(response);
        OrderDetailResult result = GsonHolder
                .fromJson(response, OrderDetailResult.class);

        activity.handleResult(result);
    }

    @Override
    protected void onFailure(String error) {
        Logger.error(error);
    }

    @Override
    protected void onFinishRequest() {
        // Besides the base handling, stops the detail list's pull-to-refresh indicator when the
        // request finishes.
        super.onFinishRequest();
        activity.listView.onRefreshComplete();
    }
}
