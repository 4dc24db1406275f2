package com.quanozo.mengsender.app;

import android.content.Context;

import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.app.ServiceManager;
import com.quanozo.mengsender.activity.base.AppServiceFactory;

public class SenderApplication extends MengApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected ServiceManager createServiceManager(Context context) {
        return new AppServiceFactory(context);
    }

    @Override
    protected String getBaseUrl() {
        // Scheme prefix this app reports to MengApplication as its base URL.
        return "mengsender://";
    }
}
