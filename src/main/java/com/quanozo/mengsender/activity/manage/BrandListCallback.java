/*
 * Fills RelationAddActivity's brand list from the server response and builds the matching name
 * array that the wheel shows. It then opens the brand wheel, or shows a warning when no brand came
 * back.
 */
package com.quanozo.mengsender.activity.manage;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.util.GsonHolder;

/**
 * 获取品牌列表的请求回调
 */
class BrandListCallback extends DialogResponseHandler {
    final RelationAddActivity activity;

    BrandListCallback(RelationAddActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String responseStr) {
        activity.brands = GsonHolder.fromJson(responseStr, new BrandListTypeToken(this).getType());
        if (activity.brands != null) {
            // brandNames[i] is the name of brands.get(i), so a wheel index points to the same
            // brand in both arrays.
            activity.brandNames = new String[activity.brands.size()];
            final int size = activity.brands.size();
            for (int i = 0; i < size; i++) {
                activity.brandNames[i] = activity.brands.get(i).getName();
            }
        }
        // A null list and an empty list both end here, and the wheel is not opened.
        if (activity.brands == null || activity.brands.isEmpty()) {
            activity.showToast("目前还没有公司合作");
        } else {
            activity.setupBrandWheel();
        }
    }

    @Override
    protected void onFailure(String responseStr) {
        Logger.error(responseStr);
    }
}
