/*
 * Enum of two display modes, VIEW and CHOICE, declared in that order, so VIEW has ordinal 0.
 */
package com.quanozo.mengsender.constant;

public enum DisplayMode {
    VIEW, CHOICE
}
