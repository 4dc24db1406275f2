/*
 * Events an account service sends about login, configuration and account state.
 */
package com.quanozo.menglib.service.account;

public interface LoginListener {

    void onLoginCancelled();

    void onConfigResult(boolean success);

    void onAccountChanged();
}
