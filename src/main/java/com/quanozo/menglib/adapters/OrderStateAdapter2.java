package com.quanozo.menglib.adapters;

import com.a.a.aa;
import com.a.a.ab;
import com.a.a.ac;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.a.a.z;

import com.quanozo.menglib.model2.UserRole;

import java.lang.reflect.Type;

public class OrderStateAdapter2 implements ac<UserRole>, u {

    @Override
    public Object b(v json, Type type, t context)
            throws z {
        return deserializeOrdinal(json, type, context);
    }

    public v a(UserRole o, Type type, ab context) {
        return new aa(o.ordinal());
    }

    public UserRole deserializeOrdinal(v json, Type type, t context)
            throws z {
        if (json.e() < UserRole.values().length) {
            return UserRole.values()[json.e()];
        }
        return null;
    }
}
