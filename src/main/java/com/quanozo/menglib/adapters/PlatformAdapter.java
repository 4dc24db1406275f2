package com.quanozo.menglib.adapters;

import com.a.a.aa;
import com.a.a.ab;
import com.a.a.ac;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.a.a.z;

import com.quanozo.menglib.model2.Platform;

import java.lang.reflect.Type;

public class PlatformAdapter implements ac<Platform>, u<Platform> {

    @Override
    public v a(Platform src, Type typeOfSrc, ab context) {
        return new aa(src.ordinal());
    }

    @Override
    public Platform b(v json, Type typeOfT, t context) throws z {
        return json.e() < Platform.values().length ? Platform.values()[json.e()]
                : null;
    }

}
