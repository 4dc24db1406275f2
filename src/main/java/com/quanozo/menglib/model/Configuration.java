/*
 * Groups the splash, user and banner settings into one serializable configuration object, each
 * part exposed through a plain getter and setter.
 */
package com.quanozo.menglib.model;

import java.io.Serializable;

public class Configuration implements Serializable {
    private static final long serialVersionUID = 3996951903241464758L;
    /**
     * Each part starts as a new empty instance, so a freshly built configuration returns non-null
     * parts until a setter is passed null.
     */
    private SplashConfiguration splash = new SplashConfiguration();
    private UserConfiguration user = new UserConfiguration();
    private BannerConfiguration banner = new BannerConfiguration();

    public SplashConfiguration getSplash() {
        return splash;
    }

    public void setSplash(SplashConfiguration splash) {
        this.splash = splash;
    }

    public UserConfiguration getUser() {
        return user;
    }

    public void setUser(UserConfiguration user) {
        this.user = user;
    }

    public BannerConfiguration getBanner() {
        return banner;
    }

    public void setBanner(BannerConfiguration banner) {
        this.banner = banner;
    }
}
