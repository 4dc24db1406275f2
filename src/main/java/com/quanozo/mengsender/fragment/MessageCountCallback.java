/*
 * Applies the server's new-message count to ServiceFragment's info badge. The reply is read as
 * JSON and its newmsg value sets the badge; a missing or non-numeric value reads as 0 and hides
 * it. Unparseable JSON or a failed request is only logged and leaves the badge as it was.
 */
package com.quanozo.mengsender.fragment;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class MessageCountCallback extends DialogResponseHandler {
    final ServiceFragment fragment;

    MessageCountCallback(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String message) {
        try {
            JSONObject json = new JSONObject(message);

            int unread = json.optInt("newmsg");
            fragment.setBadgeVisible(fragment.infoBadge, unread);
        } catch (JSONException e) {
            Logger.error(e.toString());
        }
    }

    @Override
    protected void onFailure(String message) {
        Logger.error(message);
    }
}
