package com.quanozo.menglib.model2;

public enum UserRole {
    NORMAL,
    COURIER,//快递员
    COMPANY,//总公司
    BRANCH,//分部
    ADMIN//管理员
}
