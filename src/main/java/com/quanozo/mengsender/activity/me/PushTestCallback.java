/*
 * Receives the reply to a debug test push: success logs a fixed message and failure logs the reply
 * body.
 */
package com.quanozo.mengsender.activity.me;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;

class PushTestCallback extends DialogResponseHandler {

    PushTestCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String body) {
        Logger.info("test push success");
    }

    @Override
    protected void onFailure(String body) {
        Logger.error(body);

    }

    final AboutActivity activity;
}
