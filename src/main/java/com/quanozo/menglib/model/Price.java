/*
 * Pairs a related id with a nullable Float price; both fields are read-only.
 */
package com.quanozo.menglib.model;

public class Price {
    private Long relateId;//部门ID
    private Float price;//价格

    public Long getRelateId() {
        return relateId;
    }

    public Float getPrice() {
        return price;
    }
}
