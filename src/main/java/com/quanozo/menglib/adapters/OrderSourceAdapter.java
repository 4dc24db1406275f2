package com.quanozo.menglib.adapters;

import com.a.a.aa;
import com.a.a.ab;
import com.a.a.ac;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.a.a.z;

import com.quanozo.menglib.model2.AccountStatus;

import java.lang.reflect.Type;

public class OrderSourceAdapter implements ac<AccountStatus>, u {

    @Override
    public Object b(v json, Type type, t context)
            throws z {
        return deserializeOrdinal(json, type, context);
    }

    public v a(AccountStatus o, Type type, ab context) {
        return new aa(o.ordinal());
    }

    public AccountStatus deserializeOrdinal(v json, Type type, t context)
            throws z {
        if (json.e() < AccountStatus.values().length) {
            return AccountStatus.values()[json.e()];
        }
        return null;
    }
}
