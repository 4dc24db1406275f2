/*
 * Handles the reply to a submitted rating. Success logs the body, shows a toast and calls
 * disableRating on the activity; failure only logs the body.
 */
package com.quanozo.mengsender.activity.manage;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;

class ReviewCallback extends DialogResponseHandler {

    ReviewCallback(OrderFinishDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String body) {
        Logger.info(body);
        activity.showToast("评价成功");
        activity.disableRating();
    }

    @Override
    protected void onFailure(String body) {
        Logger.error(body);
    }

    final OrderFinishDetailActivity activity;
}
