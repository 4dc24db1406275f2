/*
 * Two constants; OrgTypeAdapter encodes COMPANY as 0, BRANCH as 1.
 */
package com.quanozo.menglib.model2;

public enum OrgType {
    COMPANY, BRANCH
}
