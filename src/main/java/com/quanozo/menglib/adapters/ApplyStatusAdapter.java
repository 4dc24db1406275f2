/*
 * Gson converter between ApplyStatus and its ordinal, so JSON carries INIT as 0 through REMOVED as
 * 3; the numbers depend on the order of the enum's constants.
 */
package com.quanozo.menglib.adapters;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import com.quanozo.menglib.model2.ApplyStatus;

import java.lang.reflect.Type;

public class ApplyStatusAdapter implements JsonSerializer<ApplyStatus>, JsonDeserializer<ApplyStatus> {

    @Override
    public JsonElement serialize(ApplyStatus src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public ApplyStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Indexes values() with the number read; 3 gives REMOVED, while 4 or more gives null
        // rather than an error.
        return json.getAsInt() < ApplyStatus.values().length ? ApplyStatus.values()[json.getAsInt()]
                : null;
    }

}
