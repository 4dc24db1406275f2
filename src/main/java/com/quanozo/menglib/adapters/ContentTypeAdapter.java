package com.quanozo.menglib.adapters;

import com.a.a.aa;
import com.a.a.ab;
import com.a.a.ac;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.a.a.z;

import com.quanozo.menglib.model2.ContentType;

import java.lang.reflect.Type;

public class ContentTypeAdapter implements ac<ContentType>, u<ContentType> {

    @Override
    public v a(ContentType src, Type typeOfSrc, ab context) {
        return new aa(src.ordinal());
    }

    @Override
    public ContentType b(v json, Type typeOfT, t context) throws z {
        return json.e() < ContentType.values().length ? ContentType.values()[json.e()]
                : null;
    }

}
