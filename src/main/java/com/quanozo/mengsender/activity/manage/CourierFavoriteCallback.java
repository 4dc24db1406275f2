/*
 * After a courier is added to favorites, it shows a toast and opens the relation list. It then
 * reports RESULT_OK to the screen that started the search list and closes it; failures are only
 * logged.
 */
package com.quanozo.mengsender.activity.manage;

import android.app.Activity;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;

/**
 * 收藏快递员的请求回调
 */
class CourierFavoriteCallback extends DialogResponseHandler {
    final CourierSearchListActivity activity;

    CourierFavoriteCallback(CourierSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String responseStr) {
        activity.showToast("收藏成功");
        activity.openRelationList();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    protected void onFailure(String responseStr) {
        Logger.error(responseStr);
    }
}
