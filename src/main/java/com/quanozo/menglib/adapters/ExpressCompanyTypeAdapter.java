package com.quanozo.menglib.adapters;

import com.a.a.aa;
import com.a.a.ab;
import com.a.a.ac;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.a.a.z;

import com.quanozo.menglib.model2.ExpressCompanyType;

import java.lang.reflect.Type;

public class ExpressCompanyTypeAdapter implements ac<ExpressCompanyType>, u<ExpressCompanyType> {

    @Override
    public v a(ExpressCompanyType src, Type typeOfSrc, ab context) {
        return new aa(src.ordinal());
    }

    @Override
    public ExpressCompanyType b(v json, Type typeOfT, t context) throws z {
        return json.e() < ExpressCompanyType.values().length ? ExpressCompanyType.values()[json.e()]
                : null;
    }

}
