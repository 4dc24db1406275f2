/*
 * Gson converter between ExpressCompanyType and its ordinal, so JSON carries EXPRESS_COMPANY as 0
 * and EXPRESS_COMPANY_RETURN as 1; inserting a constant before either shifts the numbers already
 * stored.
 */
package com.quanozo.menglib.adapters;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import com.quanozo.menglib.model2.ExpressCompanyType;

import java.lang.reflect.Type;

public class ExpressCompanyTypeAdapter implements JsonSerializer<ExpressCompanyType>, JsonDeserializer<ExpressCompanyType> {

    @Override
    public JsonElement serialize(ExpressCompanyType src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public ExpressCompanyType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Reads the number and indexes values() with it; any value of 2 or more gives null, not an
        // exception.
        return json.getAsInt() < ExpressCompanyType.values().length ? ExpressCompanyType.values()[json.getAsInt()]
                : null;
    }

}
