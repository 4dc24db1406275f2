package com.quanozo.menglib.adapters;

import com.a.a.aa;
import com.a.a.ab;
import com.a.a.ac;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.a.a.z;

import com.quanozo.menglib.model2.Gender;

import java.lang.reflect.Type;

public class GenderAdapter implements ac<Gender>, u<Gender> {

    @Override
    public v a(Gender src, Type typeOfSrc, ab context) {
        return new aa(src.ordinal());
    }

    @Override
    public Gender b(v json, Type typeOfT, t context) throws z {
        return json.e() < Gender.values().length ? Gender.values()[json.e()]
                : null;
    }

}
