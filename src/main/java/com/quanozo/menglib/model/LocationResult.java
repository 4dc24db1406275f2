/*
 * Pairs a User with a distance value; both getters may return null.
 */
package com.quanozo.menglib.model;

public class LocationResult {
    private User user;//快递员
    private Long distance;//距离

    public User getUser() {
        return user;
    }

    public Long getDistance() {
        return distance;
    }
}
