/*
 * Handles the reply to a personal-info update. On success it shows a toast, asks the account
 * service to refresh the account and closes the screen. On failure it only logs, so the screen
 * stays open for another try.
 */
package com.quanozo.mengsender.activity.me;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;

class UpdateInfoCallback extends DialogResponseHandler {
    
    final PersonalInfoActivity activity;
    
    UpdateInfoCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onSuccess(String response) {
        activity.showToast("修改个人信息成功");
        activity.getAccountService().refreshAccount();
        activity.finish();
    }
    
    @Override
    protected void onFailure(String response) {
        Logger.error(response);
    }
    
}
