/*
 * Two constants; PlatformAdapter encodes ios as 0, android as 1.
 */
package com.quanozo.menglib.model2;

public enum Platform {
    ios, android
}
