package com.quanozo.menglib.adapters;

import com.a.a.aa;
import com.a.a.ab;
import com.a.a.ac;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.a.a.z;

import com.quanozo.menglib.model2.RegionLevel;

import java.lang.reflect.Type;

public class RegionLevelAdapter implements ac<RegionLevel>, u<RegionLevel> {

    @Override
    public v a(RegionLevel src, Type typeOfSrc, ab context) {
        return new aa(src.ordinal());
    }

    @Override
    public RegionLevel b(v json, Type typeOfT, t context) throws z {
        return json.e() < RegionLevel.values().length ? RegionLevel.values()[json.e()]
                : null;
    }

}
