/*
 * Parses yyyy-MM-dd text into year, month and day, validates year and month, formats it back with
 * zero padding, and looks up an icon by month in ViewBindings.zodiacIcons.
 */
package com.quanozo.menglib.model;

import com.quanozo.menglib.util.ViewBindings;

import java.util.Locale;

/**
 * 生日, read from and written back to User.birthday as "yyyy-MM-dd"
 */
public class Birthday {
    private int year;
    private int month;//1-12
    /**
     * Defaults to 1 for text that holds only year and month; for example, "1990-05" parses to
     * 1990, 5 and 1.
     */
    private int day = 1;

    /**
     * A null or too short text leaves the birthday unset, so isValid() is false.
     */
    public Birthday(String birthday) {
        if (birthday != null && birthday.length() >= 7) {
            // Reads fixed positions, so separators must sit at index 4 and 7; non-digits in the
            // number slots throw NumberFormatException.
            year = Integer.parseInt(birthday.substring(0, 4));
            month = Integer.parseInt(birthday.substring(5, 7));
            if (birthday.length() >= 10) {
                day = Integer.parseInt(birthday.substring(8, 10));
            }
        }
    }

    public boolean isValid() {
        return year > 0 && month >= 1 && month <= 12;
    }

    public String birthday() {
        // Unset fields print as zeros; an unparsed birthday formats as 0000-00-01.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    public String year() {
        return String.valueOf(year);
    }

    public int zodiacResId() {
        return ViewBindings.zodiacIcons.get(month);
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
