/*
 * Wraps a list of ReturnOrder objects in a single returnOrders field.
 */
package com.quanozo.menglib.model;

import java.util.List;

public class ReturnOrderList {
    private List<ReturnOrder> returnOrders;

    public List<ReturnOrder> getReturnOrders() {
        return returnOrders;
    }
}
