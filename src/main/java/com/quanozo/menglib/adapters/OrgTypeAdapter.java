package com.quanozo.menglib.adapters;

import com.a.a.aa;
import com.a.a.ab;
import com.a.a.ac;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.a.a.z;

import com.quanozo.menglib.model2.OrgType;

import java.lang.reflect.Type;

public class OrgTypeAdapter implements ac<OrgType>, u<OrgType> {

    @Override
    public v a(OrgType src, Type typeOfSrc, ab context) {
        return new aa(src.ordinal());
    }

    @Override
    public OrgType b(v json, Type typeOfT, t context) throws z {
        return json.e() < OrgType.values().length ? OrgType.values()[json.e()]
                : null;
    }

}
