/*
 * Update package info with a version text, a download url and a force flag; force is a primitive,
 * so it is false unless set.
 */
package com.quanozo.menglib.model;

public class Package {
    private String version;//版本
    private String url;//下载地址
    private boolean force;//是否强制更新

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public boolean getForce() {
        return force;
    }
}
