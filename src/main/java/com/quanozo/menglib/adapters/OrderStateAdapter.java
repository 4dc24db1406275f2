package com.quanozo.menglib.adapters;

import com.a.a.aa;
import com.a.a.ab;
import com.a.a.ac;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.a.a.z;

import com.quanozo.menglib.model2.OrderState;

import java.lang.reflect.Type;

public class OrderStateAdapter implements ac<OrderState>, u<OrderState> {
    @Override
    public v a(OrderState src, Type typeOfSrc, ab context) {
        return new aa(src.ordinal());
    }

    @Override
    public OrderState b(v json, Type typeOfT, t context) throws z {
        return json.e() < OrderState.values().length ? OrderState.values()[json.e()] : null;
    }
}
