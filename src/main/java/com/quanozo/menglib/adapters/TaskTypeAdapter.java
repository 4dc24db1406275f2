/*
 * Gson converter between TaskType and its ordinal, so JSON carries AUTH as 0, DELIVERY as 1 and
 * PUSH as 2, following declaration order.
 */
package com.quanozo.menglib.adapters;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import com.quanozo.menglib.model2.TaskType;

import java.lang.reflect.Type;

public class TaskTypeAdapter implements JsonSerializer<TaskType>, JsonDeserializer<TaskType> {

    @Override
    public JsonElement serialize(TaskType src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public TaskType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Three constants, so 2 reads as PUSH and 3 or more reads as null instead of an error.
        return json.getAsInt() < TaskType.values().length ? TaskType.values()[json.getAsInt()]
                : null;
    }

}
