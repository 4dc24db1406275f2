/*
 * Handles the reply to removing a relation. Success and failure are only logged, and the held
 * activity is not used, so the detail screen is not updated from the reply.
 */
package com.quanozo.mengsender.activity.rank;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;

class RelationDeleteCallback extends DialogResponseHandler {

    final CourierDetailActivity activity;

    RelationDeleteCallback(CourierDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    protected void onSuccess(String response) {
        Logger.info("delete relation success");
    }

    @Override
    protected void onFailure(String response) {
        Logger.error(response);
    }

}
