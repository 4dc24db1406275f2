/*
 * Read-only latitude and longitude; both are boxed Doubles, so either may be null.
 */
package com.quanozo.menglib.model;

public class Location {
    private Double latitude;//纬度
    private Double longitude;//经度

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
