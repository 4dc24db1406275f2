/*
 * Five levels; RegionLevelAdapter encodes them by position, CONTINENT 0 to DISTRICT 4.
 */
package com.quanozo.menglib.model2;

public enum RegionLevel {
    CONTINENT,COUNTRY,PROVINCE,CITY,DISTRICT
}
