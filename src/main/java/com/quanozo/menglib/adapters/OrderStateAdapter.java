/*
 * Gson converter between OrderState and its ordinal, NORMAL 0 through REFUND_FAIL 5; the
 * deprecated SIGNED keeps slot 2, so removing it would shift every later number.
 */
package com.quanozo.menglib.adapters;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import com.quanozo.menglib.model2.OrderState;

import java.lang.reflect.Type;

public class OrderStateAdapter implements JsonSerializer<OrderState>, JsonDeserializer<OrderState> {
    @Override
    public JsonElement serialize(OrderState src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public OrderState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Six constants, so 5 reads as REFUND_FAIL and 6 or more reads as null.
        return json.getAsInt() < OrderState.values().length ? OrderState.values()[json.getAsInt()] : null;
    }
}
