/*
 * Gson converter between OrgType and its ordinal, so JSON carries COMPANY as 0 and BRANCH as 1,
 * tied to the constant order.
 */
package com.quanozo.menglib.adapters;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import com.quanozo.menglib.model2.OrgType;

import java.lang.reflect.Type;

public class OrgTypeAdapter implements JsonSerializer<OrgType>, JsonDeserializer<OrgType> {

    @Override
    public JsonElement serialize(OrgType src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public OrgType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Numbers of 2 or more, past the two constants, deserialize to null instead of raising an
        // error.
        return json.getAsInt() < OrgType.values().length ? OrgType.values()[json.getAsInt()]
                : null;
    }

}
