/*
 * Gson converter between DispatchMode and its ordinal, so JSON carries SNATCH as 0 and ASSIGN as
 * 1; the mapping holds only while the constants keep their order.
 */
package com.quanozo.menglib.adapters;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import com.quanozo.menglib.model2.DispatchMode;

import java.lang.reflect.Type;

public class DispatchModeAdapter implements JsonSerializer<DispatchMode>, JsonDeserializer<DispatchMode> {

    @Override
    public JsonElement serialize(DispatchMode src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public DispatchMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The number read indexes values(); 1 gives ASSIGN, and 2 or above gives null.
        return json.getAsInt() < DispatchMode.values().length ? DispatchMode.values()[json.getAsInt()]
                : null;
    }

}
