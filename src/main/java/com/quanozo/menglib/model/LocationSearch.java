/*
 * Holds one nullable region id as a search parameter, set through its setter.
 */
package com.quanozo.menglib.model;

public class LocationSearch {
    private Long regionId;//寄件地区ID

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }
}
