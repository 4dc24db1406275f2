package com.quanozo.menglib.adapters;

import com.a.a.aa;
import com.a.a.ab;
import com.a.a.ac;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.a.a.z;

import com.quanozo.menglib.model2.OrderStatus;

import java.lang.reflect.Type;

public class OrderStatusAdapter implements ac<OrderStatus>, u<OrderStatus> {

    @Override
    public v a(OrderStatus src, Type typeOfSrc, ab context) {
        return new aa(src.ordinal());
    }

    @Override
    public OrderStatus b(v json, Type typeOfT, t context) throws z {
        return json.e() < OrderStatus.values().length ? OrderStatus.values()[json.e()]
                : null;
    }

}
