/*
 * Gson converter between MemberLevel and its ordinal, so JSON carries NONE as 0, BRONZE 1, SILVER
 * 2 and GOLD 3; the numbers track the constant order.
 */
package com.quanozo.menglib.adapters;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import com.quanozo.menglib.model2.MemberLevel;

import java.lang.reflect.Type;

public class MemberLevelAdapter implements JsonSerializer<MemberLevel>, JsonDeserializer<MemberLevel> {

    @Override
    public JsonElement serialize(MemberLevel src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public MemberLevel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The number read indexes values(); 3 gives GOLD, while 4 or more gives null instead of
        // throwing.
        return json.getAsInt() < MemberLevel.values().length ? MemberLevel.values()[json.getAsInt()]
                : null;
    }

}
