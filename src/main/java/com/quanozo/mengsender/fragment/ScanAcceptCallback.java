/*
 * Handles the response after a scanned order code is submitted: success shows a toast and reloads
 * the first page of accepted orders, and failure is only logged.
 */
package com.quanozo.mengsender.fragment;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;

class ScanAcceptCallback extends DialogResponseHandler {
    final AcceptedOrderFragment fragment;

    ScanAcceptCallback(AcceptedOrderFragment acceptedOrderFragment) {
        fragment = acceptedOrderFragment;
    }

    @Override
    protected void onSuccess(String data) {
        fragment.showToast("扫描单号成功");
        // loadData fetches the first page again, and AcceptedListCallback replaces the list with
        // it.
        fragment.loadData();
    }

    @Override
    protected void onFailure(String errorData) {
        Logger.error(errorData);
    }

    @Override
    protected void onFinishRequest() {
        // Only the parent's finishing step runs; unlike the list callbacks, this one leaves the
        // list's refresh indicator alone.
        super.onFinishRequest();
    }
}
