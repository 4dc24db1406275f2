package com.quanozo.menglib.adapters;

import com.a.a.aa;
import com.a.a.ab;
import com.a.a.ac;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.a.a.z;

import com.quanozo.menglib.model2.MemberLevel;

import java.lang.reflect.Type;

public class MemberLevelAdapter implements ac<MemberLevel>, u<MemberLevel> {

    @Override
    public v a(MemberLevel src, Type typeOfSrc, ab context) {
        return new aa(src.ordinal());
    }

    @Override
    public MemberLevel b(v json, Type typeOfT, t context) throws z {
        return json.e() < MemberLevel.values().length ? MemberLevel.values()[json.e()]
                : null;
    }

}
