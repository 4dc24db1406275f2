/*
 * Account operations callers drive: adding and removing login listeners, logging in by hand or
 * from saved credentials, refreshing the user, cancelling, and resetting.
 */
package com.quanozo.menglib.service.account;

import android.content.Context;

public interface AccountService {

    void addListener(LoginListener listener);

    void removeListener(LoginListener listener);

    void login(Context context, String userName, String password);

    void reset();

    void autoLogin();

    void refreshAccount();

    void cancelLogin();

}
