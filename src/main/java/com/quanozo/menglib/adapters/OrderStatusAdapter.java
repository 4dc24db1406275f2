/*
 * Gson converter between OrderStatus and its ordinal, so JSON carries DRAFT as 0 through CANCELLED
 * as 4, in the order the constants are declared.
 */
package com.quanozo.menglib.adapters;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import com.quanozo.menglib.model2.OrderStatus;

import java.lang.reflect.Type;

public class OrderStatusAdapter implements JsonSerializer<OrderStatus>, JsonDeserializer<OrderStatus> {

    @Override
    public JsonElement serialize(OrderStatus src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public OrderStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The number read indexes values(); 4 gives CANCELLED, and 5 or more gives null rather
        // than an error.
        return json.getAsInt() < OrderStatus.values().length ? OrderStatus.values()[json.getAsInt()]
                : null;
    }

}
