/*
 * Read-only message record with id, title, content, icon, link and creation time; every field has
 * only a getter.
 */
package com.quanozo.menglib.model;

import java.util.GregorianCalendar;

public class Message {
    private Long id;//消息ID
    private String title;//标题
    private String content;//内容
    private String icon;//图标
    private String url;//链接
    /**
     * Stored as a GregorianCalendar, which carries its own time zone.
     */
    private GregorianCalendar createTime;//创建时间

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public GregorianCalendar getCreateTime() {
        return createTime;
    }
}
