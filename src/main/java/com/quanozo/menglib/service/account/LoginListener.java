package com.quanozo.menglib.service.account;

public interface LoginListener {

    void onLoggedIn();

    void onConfigResult(boolean success);

    void onLoggedOut();
}
