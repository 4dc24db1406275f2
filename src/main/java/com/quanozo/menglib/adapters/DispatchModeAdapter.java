package com.quanozo.menglib.adapters;

import com.a.a.aa;
import com.a.a.ab;
import com.a.a.ac;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.a.a.z;

import com.quanozo.menglib.model2.DispatchMode;

import java.lang.reflect.Type;

public class DispatchModeAdapter implements ac<DispatchMode>, u<DispatchMode> {

    @Override
    public v a(DispatchMode src, Type typeOfSrc, ab context) {
        return new aa(src.ordinal());
    }

    @Override
    public DispatchMode b(v json, Type typeOfT, t context) throws z {
        return json.e() < DispatchMode.values().length ? DispatchMode.values()[json.e()]
                : null;
    }

}
