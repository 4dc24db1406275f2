package com.quanozo.menglib.adapters;

import com.a.a.aa;
import com.a.a.ab;
import com.a.a.ac;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.a.a.z;

import com.quanozo.menglib.model2.RelationType;

import java.lang.reflect.Type;

public class RelationTypeAdapter implements ac<RelationType>, u<RelationType> {

    @Override
    public v a(RelationType src, Type typeOfSrc, ab context) {
        return new aa(src.ordinal());
    }

    @Override
    public RelationType b(v json, Type typeOfT, t context) throws z {
        return json.e() < RelationType.values().length ? RelationType.values()[json.e()]
                : null;
    }

}
