/*
 * Holds banner settings as one reward banner, read and replaced through a plain getter and setter.
 */
package com.quanozo.menglib.model;

/**
 * Banner配置
 */
public class BannerConfiguration {
    private Banner rewardBanner;//悬赏Banner

    public Banner getRewardBanner() {
        return rewardBanner;
    }

    public void setRewardBanner(Banner rewardBanner) {
        this.rewardBanner = rewardBanner;
    }
}
