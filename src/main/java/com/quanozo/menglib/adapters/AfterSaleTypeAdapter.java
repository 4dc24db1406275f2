/*
 * Gson converter between AfterSaleType and its ordinal number, so JSON carries RETURN as 0 and
 * EXCHANGE as 1; reordering the constants changes what stored numbers mean.
 */
package com.quanozo.menglib.adapters;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import com.quanozo.menglib.model2.AfterSaleType;

import java.lang.reflect.Type;

public class AfterSaleTypeAdapter implements JsonSerializer<AfterSaleType>, JsonDeserializer<AfterSaleType> {
    @Override
    public JsonElement serialize(AfterSaleType src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public AfterSaleType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A number at or past the constant count gives null instead of a constant, so 2 reads as
        // null.
        return json.getAsInt() < AfterSaleType.values().length ? AfterSaleType.values()[json.getAsInt()] : null;
    }
}
