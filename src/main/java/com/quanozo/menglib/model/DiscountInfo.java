/*
 * Serializable, read-only record of a titled discount with its owning organization and a date.
 */
package com.quanozo.menglib.model;

import java.io.Serializable;
import java.util.GregorianCalendar;

public class DiscountInfo implements Serializable {
    private static final long serialVersionUID = 9063287164517127436L;

    private String title;//标题
    private Organization organization;//部门
    /**
     * A GregorianCalendar, which carries its own time zone and is itself Serializable.
     */
    private GregorianCalendar date;//日期

    public String getTitle() {
        return title;
    }

    public Organization getOrganization() {
        return organization;
    }

    public GregorianCalendar getDate() {
        return date;
    }
}
