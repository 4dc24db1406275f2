/*
 * Wraps a list of Order objects in a single orders field.
 */
package com.quanozo.menglib.model;

import java.util.List;

public class OrderList {
    private List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }
}
