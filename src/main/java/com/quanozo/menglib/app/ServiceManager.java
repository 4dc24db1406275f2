/*
 * Registry of service objects that applications provide by subclassing. MengApplication creates
 * one lazily and calls getService with "account", "user" and "platform", casting the results to
 * AccountService, UserApi and CommonApi. The protected fields are slots for subclasses to fill.
 */
package com.quanozo.menglib.app;

import android.content.Context;

import com.quanozo.menglib.service.account.AccountService;
import com.quanozo.menglib.api.common.CommonApi;
import com.quanozo.menglib.api.user.UserApi;

public abstract class ServiceManager {
    private final Context context;
    protected CommonApi platformService;
    protected AccountService accountService;
    protected UserApi userService;

    public ServiceManager(Context context) {
        this.context = context;
    }

    /**
     * The object returned for each of those names must match the type MengApplication casts it to,
     * or the lookup fails with a ClassCastException.
     */
    public abstract Object getService(String name);
}
