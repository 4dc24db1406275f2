/*
 * Handles the reply to an avatar update request. On success it logs and passes the held user to
 * the activity's submitUser, so the profile is submitted only after the avatar step succeeds. A
 * failure is only logged.
 */
package com.quanozo.mengsender.activity.me;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.User;

class AvatarUpdateCallback extends DialogResponseHandler {
    
    final PersonalInfoActivity activity;
    final User user;
    
    AvatarUpdateCallback(PersonalInfoActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }
    
    @Override
    protected void onSuccess(String response) {
        Logger.info("update avatar success");
        activity.submitUser(user);
    }
    
    @Override
    protected void onFailure(String response) {
        Logger.error(response);
    }
    
}
