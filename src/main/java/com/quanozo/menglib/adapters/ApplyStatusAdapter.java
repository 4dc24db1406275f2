package com.quanozo.menglib.adapters;

import com.a.a.aa;
import com.a.a.ab;
import com.a.a.ac;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.a.a.z;

import com.quanozo.menglib.model2.ApplyStatus;

import java.lang.reflect.Type;

public class ApplyStatusAdapter implements ac<ApplyStatus>, u<ApplyStatus> {

    @Override
    public v a(ApplyStatus src, Type typeOfSrc, ab context) {
        return new aa(src.ordinal());
    }

    @Override
    public ApplyStatus b(v json, Type typeOfT, t context) throws z {
        return json.e() < ApplyStatus.values().length ? ApplyStatus.values()[json.e()]
                : null;
    }

}
