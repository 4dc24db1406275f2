package com.quanozo.menglib.adapters;

import com.a.a.aa;
import com.a.a.ab;
import com.a.a.ac;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.a.a.z;

import com.quanozo.menglib.model2.AfterSaleType;

import java.lang.reflect.Type;

public class AfterSaleTypeAdapter implements ac<AfterSaleType>, u<AfterSaleType> {
    @Override
    public v a(AfterSaleType src, Type typeOfSrc, ab context) {
        return new aa(src.ordinal());
    }

    @Override
    public AfterSaleType b(v json, Type typeOfT, t context) throws z {
        return json.e() < AfterSaleType.values().length ? AfterSaleType.values()[json.e()] : null;
    }
}
