/*
 * Gets a courier's position for CourierMapWebActivity. The response is logged, parsed into a
 * Location and passed to showLocationOnMap; on failure the map is not updated and only the error
 * body is logged.
 */
package com.quanozo.mengsender.activity.manage;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.Location;
import com.quanozo.menglib.util.GsonHolder;

/**
 * 快递员位置的请求回调
 */
class CourierMapCallback extends DialogResponseHandler {
    final CourierMapWebActivity activity;

    CourierMapCallback(CourierMapWebActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String responseStr) {
        Logger.info(responseStr);
        Location location = GsonHolder.fromJson(responseStr, Location.class);
        activity.showLocationOnMap(location);
    }

    @Override
    protected void onFailure(String responseStr) {
        Logger.error(responseStr);
    }
}
