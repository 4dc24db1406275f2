/*
 * Three account status constants: FROZEN, WAITING and ACTIVE.
 */
package com.quanozo.menglib.model2;

public enum AccountStatus {
    FROZEN,//已冻结
    WAITING,
    ACTIVE
}
