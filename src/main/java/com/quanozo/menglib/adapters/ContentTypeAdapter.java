/*
 * Gson converter between ContentType and its ordinal, so JSON carries GOODS as 0 and FILE as 1;
 * changing the constant order changes what stored numbers mean.
 */
package com.quanozo.menglib.adapters;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import com.quanozo.menglib.model2.ContentType;

import java.lang.reflect.Type;

public class ContentTypeAdapter implements JsonSerializer<ContentType>, JsonDeserializer<ContentType> {

    @Override
    public JsonElement serialize(ContentType src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public ContentType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Numbers inside the constant range index values(); 2 or more comes back as null instead
        // of throwing.
        return json.getAsInt() < ContentType.values().length ? ContentType.values()[json.getAsInt()]
                : null;
    }

}
