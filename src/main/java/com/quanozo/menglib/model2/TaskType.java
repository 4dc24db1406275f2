package com.quanozo.menglib.model2;

public enum TaskType {
    AUTH,//鉴权
    DELIVERY,//执行投递
    PUSH//推送消息
}
