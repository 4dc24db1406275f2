/*
 * Holds the launch-screen ad settings: a URL, an expiry time and a show duration.
 */
package com.quanozo.menglib.model;

import android.text.TextUtils;

import java.util.GregorianCalendar;

/**
 * 启动屏配置
 */
public class SplashConfiguration {
    private String url;//广告地址
    private GregorianCalendar expireTime;//过期时间
    private int showTime;//展示时长

    /**
     * True only when the URL is non-null and non-empty and an expiry time exists; it does not
     * compare expireTime with the current time and ignores showTime.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(url) && expireTime != null;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public GregorianCalendar getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(GregorianCalendar expireTime) {
        this.expireTime = expireTime;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }
}
