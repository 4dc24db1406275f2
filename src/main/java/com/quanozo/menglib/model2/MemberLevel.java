/*
 * Four levels; MemberLevelAdapter encodes them by position, NONE 0 to GOLD 3.
 */
package com.quanozo.menglib.model2;

public enum MemberLevel {
    NONE, BRONZE, SILVER, GOLD
}
