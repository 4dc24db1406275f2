package com.quanozo.menglib.model2;

public enum ApplyStatus { //申请状态
    INIT, //发出请求
    ACTIVE,//同意
    REJECTED,//拒绝
    REMOVED//删除申请
}
