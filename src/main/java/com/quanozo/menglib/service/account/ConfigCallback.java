/*
 * Handles the configuration reply that follows a login or a user refresh. A parsed configuration
 * updates the splash data and the platform service, and then listeners hear the outcome.
 */
package com.quanozo.menglib.service.account;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.Configuration;
import com.quanozo.menglib.splash.SplashManager;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.util.GsonHolder;

class ConfigCallback extends DialogResponseHandler {

    final AccountServiceImpl accountService;
    /**
     * True on the login path, which reports whether parsing worked through notifyConfigResult;
     * false for a refresh, which reports only the account change.
     */
    final boolean refresh;

    ConfigCallback(AccountServiceImpl accountService, boolean refresh) {
        this.accountService = accountService;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(String responseString) {
        Logger.info("update config success");
        Configuration configuration = GsonHolder.fromJson(responseString, Configuration.class);
        if (configuration != null) {
            SplashManager.updateSplash(configuration.getSplash());
            MengApplication.getInstance().getPlatformService().setConfiguration(configuration);
        }
        if (refresh) {
            accountService.notifyConfigResult(configuration != null);
        }
        // Runs even when parsing gave null, so listeners see an account change after any
        // successful response.
        accountService.notifyAccountChanged();
    }

    @Override
    protected void onFailure(String msg) {
        Logger.error(msg);
        accountService.notifyConfigResult(false);
    }

}
