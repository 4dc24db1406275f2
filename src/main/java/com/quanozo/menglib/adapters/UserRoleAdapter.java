/*
 * Gson adapter that writes UserRole as its enum ordinal and reads a number back by indexing
 * UserRole.values(), so the JSON holds a plain integer.
 */
package com.quanozo.menglib.adapters;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import com.quanozo.menglib.model2.UserRole;

import java.lang.reflect.Type;

public class UserRoleAdapter implements JsonSerializer<UserRole>, JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        return deserializeOrdinal(json, type, context);
    }

    public JsonElement serialize(UserRole o, Type type, JsonSerializationContext context) {
        // The number follows declaration order, so reordering or inserting constants changes what
        // old JSON maps to.
        return new JsonPrimitive(o.ordinal());
    }

    public UserRole deserializeOrdinal(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        // An index past the last constant yields null, not an exception; for example, with four
        // roles the value 4 gives null.
        if (json.getAsInt() < UserRole.values().length) {
            return UserRole.values()[json.getAsInt()];
        }
        return null;
    }
}
