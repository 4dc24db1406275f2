/*
 * Enum of two form actions, CREAT and RESET, declared in that order, so CREAT has ordinal 0.
 */
package com.quanozo.mengsender.constant;

public enum FormAction {
    CREAT, RESET
}
