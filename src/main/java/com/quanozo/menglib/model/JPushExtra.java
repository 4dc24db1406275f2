/*
 * Carries the extra fields of a push notification: an integer message type key and a notice URL,
 * both nullable until set.
 */
package com.quanozo.menglib.model;

/**
 * 极光推送
 */
public class JPushExtra {
    private Integer msgKey; // 通知消息类型
    private String url;//consignor运营通知地址

    public Integer getMsgKey() {
        return msgKey;
    }

    public void setMsgKey(Integer msgKey) {
        this.msgKey = msgKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
