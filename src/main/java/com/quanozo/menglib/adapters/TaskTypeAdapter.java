package com.quanozo.menglib.adapters;

import com.a.a.aa;
import com.a.a.ab;
import com.a.a.ac;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.a.a.z;

import com.quanozo.menglib.model2.TaskType;

import java.lang.reflect.Type;

public class TaskTypeAdapter implements ac<TaskType>, u<TaskType> {

    @Override
    public v a(TaskType src, Type typeOfSrc, ab context) {
        return new aa(src.ordinal());
    }

    @Override
    public TaskType b(v json, Type typeOfT, t context) throws z {
        return json.e() < TaskType.values().length ? TaskType.values()[json.e()]
                : null;
    }

}
