/*
 * Keeps the listener list shared by account services and sends each event to every registered
 * listener, in registration order.
 */
package com.quanozo.menglib.service.account;

import java.util.ArrayList;

public abstract class BaseAccountService implements AccountService {

    /**
     * Null is never added. A listener added twice is kept twice and gets each event twice, while
     * removeListener drops only one copy.
     */
    private final ArrayList<LoginListener> listeners = new ArrayList<LoginListener>();

    @Override
    public void addListener(LoginListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(LoginListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    protected void notifyConfigResult(boolean success) {
        for (LoginListener listener : listeners) {
            listener.onConfigResult(success);
        }
    }

    protected void notifyLoginCancelled() {
        for (LoginListener listener : listeners) {
            listener.onLoginCancelled();
        }
    }

    protected void notifyAccountChanged() {
        for (LoginListener listener : listeners) {
            listener.onAccountChanged();
        }
    }

}
