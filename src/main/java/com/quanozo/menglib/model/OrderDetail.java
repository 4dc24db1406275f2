/*
 * One timed entry of an order's detail history: a calendar time and a text.
 */
package com.quanozo.menglib.model;

import java.util.GregorianCalendar;

public class OrderDetail {
    private GregorianCalendar time;//时间
    private String content;//内容

    public GregorianCalendar getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
