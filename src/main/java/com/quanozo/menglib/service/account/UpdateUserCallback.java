/*
 * Reloads the current user. A parsed user replaces it and starts a configuration fetch with
 * refresh false, so listeners get only onAccountChanged.
 */
package com.quanozo.menglib.service.account;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.util.GsonHolder;

class UpdateUserCallback extends DialogResponseHandler {

    final AccountServiceImpl accountService;

    UpdateUserCallback(AccountServiceImpl accountService) {
        this.accountService = accountService;
    }

    @Override
    protected void onSuccess(String responseString) {
        Logger.info("update user");
        User user = GsonHolder.fromJson(responseString, User.class);
        if (user != null) {
            MengApplication.getInstance().getUserService().setCurrentUser(user);
            accountService.fetchConfig(false);
        }
    }

    @Override
    protected void onFailure(String msg) {
        // Apart from any toast or reset done by the base handler, a failed refresh is only logged
        // and no listener is called.
        Logger.info(msg);
    }
}
