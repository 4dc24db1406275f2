/*
 * Gson converter between Platform and its ordinal, so JSON carries ios as 0 and android as 1;
 * reordering the constants changes what stored numbers mean.
 */
package com.quanozo.menglib.adapters;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import com.quanozo.menglib.model2.Platform;

import java.lang.reflect.Type;

public class PlatformAdapter implements JsonSerializer<Platform>, JsonDeserializer<Platform> {

    @Override
    public JsonElement serialize(Platform src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public Platform deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Indexes values() with the number read; 2 or more falls outside and gives null.
        return json.getAsInt() < Platform.values().length ? Platform.values()[json.getAsInt()]
                : null;
    }

}
