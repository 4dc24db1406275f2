/*
 * Application base that apps extend. It exposes a static instance and creates a ServiceManager
 * lazily through an overridable factory. Services are looked up by the names "account", "user" and
 * "platform". Page URLs are built from a base URL the subclass supplies, and the push alias is set
 * to the current user's phone number. Subclasses must override createServiceManager, or any
 * service lookup throws, and getBaseUrl, or every built URL is empty.
 */
package com.quanozo.menglib.app;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.quanozo.menglib.service.account.AccountService;
import com.quanozo.menglib.api.common.CommonApi;
import com.quanozo.menglib.api.user.UserApi;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.menglib.util.StringUtils;

import java.util.Set;

/**
 * 应用需要从此类继承
 */
public class MengApplication extends BaseApplication {

    /**
     * Assigned in onCreate before super.onCreate, so code run during the base startup already sees
     * it.
     */
    protected static MengApplication instance;

    public synchronized static MengApplication getInstance() {
        if(instance == null) {
            instance = new MengApplication();
        }
        return instance;
    }

    private ServiceManager serviceManager;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    public AccountService getAccountService() {
        return (AccountService) getService("account");
    }

    public UserApi getUserService() {
        return (UserApi) getService("user");
    }

    public CommonApi getPlatformService() {
        return (CommonApi) getService("platform");
    }
    
    public Object getService(String name) {
        // Created on the first lookup and reused afterwards; a factory that returns null is
        // retried on every call and each call throws.
        if(serviceManager == null) {
            serviceManager = createServiceManager(this);
        }
        if(serviceManager != null) {
            return serviceManager.getService(name);
        }
        throw new RuntimeException("ServiceManager must be extended");
    }

    protected ServiceManager createServiceManager(Context context) {
        return null;
    }

    public void setPushAlias() {
        User currentUser = getUserService().getCurrentUser();
        if(currentUser != null && AppInfo.isSupported()) {
            // A null phone number becomes an empty alias; the tags come from getPushTags, which
            // returns null unless overridden.
            JPushInterface.setAliasAndTags(this, StringUtils.nullToEmpty(currentUser.getCellPhone()), getPushTags(), new PushAliasCallback(this));
        }
    }

    public void initPush() {
        // Sends a null alias and null tags; the result is only logged by PushRegisterCallback.
        JPushInterface.setAliasAndTags(this, null, null, new PushRegisterCallback(this));
    }

    /**
     * 切换调试服务器，再点一次切回
     */
    public void toggleDebug() {
        SharedPreferences preferences = AppInfo.getPreferences("spf_domain");
        // Flips the stored flag: false becomes true and a second call brings it back to false.
        // commit writes synchronously, so the new value is stored before reloadDomain runs.
        preferences.edit().putBoolean("testDomain", !preferences.getBoolean("testDomain", false)).commit();
        getPlatformService().reloadDomain();
    }

    public String buildUrl(String page) {
        return getBaseUrl() != null ? getBaseUrl() + page : "";
    }

    /**
     * 应用的基础地址
     * @return 基础地址
     */
    protected String getBaseUrl() {
        return null;
    }

    protected Set<String> getPushTags() {
        return null;
    }

}
