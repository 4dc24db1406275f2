/*
 * Gson converter between Gender and its ordinal, so JSON carries MALE as 0 and FEMALE as 1,
 * following the order of the constants.
 */
package com.quanozo.menglib.adapters;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import com.quanozo.menglib.model2.Gender;

import java.lang.reflect.Type;

public class GenderAdapter implements JsonSerializer<Gender>, JsonDeserializer<Gender> {

    @Override
    public JsonElement serialize(Gender src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public Gender deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A number at or past values().length, here 2, yields null rather than an error; 1 yields
        // FEMALE.
        return json.getAsInt() < Gender.values().length ? Gender.values()[json.getAsInt()]
                : null;
    }

}
