package com.quanozo.menglib.model2;

public enum RelationType { //关系类型
    FREIND,//朋友
    BLACKLIST//黑名单
}
