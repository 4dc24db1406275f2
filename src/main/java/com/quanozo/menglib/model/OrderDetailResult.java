/*
 * Groups the list of order detail entries with a webSite string; both fields are read-only.
 */
package com.quanozo.menglib.model;

import java.util.List;

public class OrderDetailResult {
    private List<OrderDetail> orderDetails;
    private String webSite;

    public List<OrderDetail> getOrderDetails() {
        return orderDetails;
    }

    public String getWebSite() {
        return webSite;
    }
}
