/*
 * Handles the reply to a registration verification request. On success it shows a toast, hands the
 * phone and password back to the caller in a RESULT_OK intent and closes the screen; on failure it
 * only logs the reply.
 */
package com.quanozo.mengsender.activity.login;

import android.app.Activity;
import android.content.Intent;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;

class RegisterVerifyCallback extends DialogResponseHandler {
    final RegisterVerifyActivity activity;

    RegisterVerifyCallback(RegisterVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String content) {
        activity.showToast("注册成功");
        Intent intent = new Intent();
        intent.putExtra("userName", activity.phone);
        intent.putExtra("password", activity.password);
        activity.setResult(Activity.RESULT_OK, intent);
        // finish comes after setResult, so the result intent is the one delivered when the screen
        // closes.
        activity.finish();
    }

    @Override
    protected void onFailure(String content) {
        Logger.error(content);
    }
}
