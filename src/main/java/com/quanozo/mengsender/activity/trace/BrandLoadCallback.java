/*
 * Handles the brand-list response for TraceActivity. On success it parses the JSON into the
 * activity's brands list and builds the matching brandNames array for the wheel. It then either
 * shows a toast when no brands came back or opens the brand wheel. Failures are only logged and
 * leave brands and brandNames unchanged.
 */
package com.quanozo.mengsender.activity.trace;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.util.GsonHolder;

class BrandLoadCallback extends DialogResponseHandler {

    final TraceActivity activity;

    BrandLoadCallback(TraceActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        activity.brands = GsonHolder.fromJson(response, new BrandListTypeToken(this).getType());
        if (activity.brands != null) {
            // brandNames[i] is the name of brands.get(i), so a wheel position maps directly to a
            // list index; three brands give a three-element array.
            activity.brandNames = new String[activity.brands.size()];
            int brandNum = activity.brands.size();
            for (int i = 0; i < brandNum; i++) {
                activity.brandNames[i] = activity.brands.get(i).getName();
            }
        }

        // A null list and an empty list are treated the same, so the wheel is never opened with no
        // entries.
        if (activity.brands == null || activity.brands.isEmpty()) {
            activity.showToast("目前还没有公司合作");
        } else {
            activity.showBrandWheel();
        }
    }

    @Override
    protected void onFailure(String error) {
        Logger.error(error);
    }
}
