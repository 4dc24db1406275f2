/*
 * Gson converter between RelationType and its ordinal, so JSON carries FREIND as 0 and BLACKLIST
 * as 1, which holds only while the constants keep their order.
 */
package com.quanozo.menglib.adapters;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import com.quanozo.menglib.model2.RelationType;

import java.lang.reflect.Type;

public class RelationTypeAdapter implements JsonSerializer<RelationType>, JsonDeserializer<RelationType> {

    @Override
    public JsonElement serialize(RelationType src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public RelationType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The number read indexes values(); 2 or more gives null rather than an exception.
        return json.getAsInt() < RelationType.values().length ? RelationType.values()[json.getAsInt()]
                : null;
    }

}
