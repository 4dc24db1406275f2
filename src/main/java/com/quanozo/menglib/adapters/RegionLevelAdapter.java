/*
 * Gson converter between RegionLevel and its ordinal, so JSON carries CONTINENT as 0 through
 * DISTRICT as 4, in declaration order; a new constant anywhere but the end shifts later numbers.
 */
package com.quanozo.menglib.adapters;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import com.quanozo.menglib.model2.RegionLevel;

import java.lang.reflect.Type;

public class RegionLevelAdapter implements JsonSerializer<RegionLevel>, JsonDeserializer<RegionLevel> {

    @Override
    public JsonElement serialize(RegionLevel src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public RegionLevel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The number read indexes values(); 2 gives PROVINCE, and 5 or more gives null instead of
        // throwing.
        return json.getAsInt() < RegionLevel.values().length ? RegionLevel.values()[json.getAsInt()]
                : null;
    }

}
