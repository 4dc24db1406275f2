package com.quanozo.menglib.model2;

public enum ContentType {
    GOODS,//普件
    FILE//文件
}
