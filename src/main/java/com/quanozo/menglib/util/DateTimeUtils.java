/*
 * Reads the device clock to format the current moment or classify the hour; isBusinessHours backs
 * the ordering-hours check in DialogUtils.
 */
package com.quanozo.menglib.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.util.Calendar;

public class DateTimeUtils {

    public static String formatDateTime(Context context){
        // Abbreviated date and time of the current moment, formatted by DateUtils for the device
        // locale.
        return DateUtils.formatDateTime(context,
                System.currentTimeMillis(), DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }

    public static int getCurrentHour(){
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static boolean isBusinessHours(){
        int hour = getCurrentHour();
        // Half-open range: 6:00 through 19:59 counts, while hour 20 returns false.
        return hour >= 6 && hour < 20;
    }

    public static String formatDate(Calendar date, DateFormat dateFormat){
        return dateFormat.format(date.getTime());
    }
}
