/*
 * Handles the courier request. On success it parses the JSON body into a User, stores it in the
 * activity's courier field and calls showCourierInfo. On failure it logs and closes the detail
 * screen.
 */
package com.quanozo.mengsender.activity.rank;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.util.GsonHolder;

class CourierDetailCallback extends DialogResponseHandler {

    final CourierDetailActivity activity;

    CourierDetailCallback(CourierDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    protected void onSuccess(String response) {
        activity.courier = GsonHolder.fromJson(response, User.class);
        activity.showCourierInfo();
    }

    @Override
    protected void onFailure(String response) {
        Logger.error(response);
        activity.finish();
    }

}
