package com.quanozo.menglib.adapters;

import com.a.a.aa;
import com.a.a.ab;
import com.a.a.ac;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.a.a.z;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarAdapter implements ac<GregorianCalendar>, u<GregorianCalendar> {

    @Override
    public v a(GregorianCalendar src, Type typeOfSrc, ab context) {
        return new aa(src.getTimeInMillis());
    }

    @Override
    public GregorianCalendar b(v json, Type typeOfT, t context) throws z {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(json.m().d());
        return (GregorianCalendar) calendar;
    }

}
