/*
 * Maps a service name to a lazily created instance that is cached in a ServiceManager field:
 * account, user and platform each map to one implementation. The first request builds the
 * instance, and later requests return the same object.
 */
package com.quanozo.mengsender.activity.base;

import android.content.Context;

import com.quanozo.menglib.app.ServiceManager;
import com.quanozo.menglib.service.account.AccountServiceImpl;
import com.quanozo.mengsender.api.common.SystemApi;
import com.quanozo.mengsender.api.user.UserApi;

/**
 * 发件端的服务，每种一个实例
 */
public class AppServiceFactory extends ServiceManager {

    public AppServiceFactory(Context context) {
        super(context);
    }

    @Override
    public Object getService(String name) {
        if ("account".equals(name)) {
            // The same check-then-create step repeats for each name, so each instance is built
            // once and then reused.
            if (accountService == null) {
                accountService = new AccountServiceImpl();
            }
            return accountService;
        } else if ("user".equals(name)) {
            if (userService == null) {
                userService = new UserApi();
            }
            return userService;
        } else if ("platform".equals(name)) {
            if (platformService == null) {
                platformService = new SystemApi();
            }
            return platformService;
        }
        // Any other name, including null, returns null, because equals is called on the literal.
        return null;
    }
}
