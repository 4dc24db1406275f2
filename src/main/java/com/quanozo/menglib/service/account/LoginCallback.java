/*
 * Completes a login request. A parsed user becomes the current user, the typed credentials are
 * saved, and a configuration fetch starts that reports to listeners.
 */
package com.quanozo.menglib.service.account;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.util.GsonHolder;

class LoginCallback extends DialogResponseHandler {

    final AccountServiceImpl accountService;
    /**
     * Kept from the login call because the response is parsed only as a user; the saved
     * credentials are the typed ones.
     */
    final String username;
    final String password;

    LoginCallback(AccountServiceImpl accountService, String username, String password) {
        this.accountService = accountService;
        this.username = username;
        this.password = password;
    }

    @Override
    protected void onSuccess(String responseString) {
        User user = GsonHolder.fromJson(responseString, User.class);
        if (user != null) {
            MengApplication.getInstance().getUserService().setCurrentUser(user);
            accountService.saveCredentials(username, password, user.getAvatar());
            accountService.fetchConfig(true);
        }
    }

    @Override
    protected void onFailure(String msg) {
        Logger.error(msg);
        // A failed login reaches listeners as a failed config result, the same signal a failed
        // configuration request gives.
        accountService.notifyConfigResult(false);
    }
}
