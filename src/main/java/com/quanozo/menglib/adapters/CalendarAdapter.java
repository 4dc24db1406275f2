/*
 * Gson converter that writes a GregorianCalendar as its epoch milliseconds and reads such a number
 * back into a calendar, so only the instant crosses JSON; time zone and locale come from the
 * reading device.
 */
package com.quanozo.menglib.adapters;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarAdapter implements JsonSerializer<GregorianCalendar>, JsonDeserializer<GregorianCalendar> {

    @Override
    public JsonElement serialize(GregorianCalendar src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getTimeInMillis());
    }

    @Override
    public GregorianCalendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Calendar calendar = Calendar.getInstance();
        // The JSON value must be a primitive holding a number; 1500 gives 1.5 seconds after the
        // epoch.
        calendar.setTimeInMillis(json.getAsJsonPrimitive().getAsLong());
        return (GregorianCalendar) calendar;
    }

}
