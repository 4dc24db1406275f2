package com.quanozo.menglib.model2;

public enum OrderStatus {
    DRAFT,//草稿
    INIT,//初始（待接收）
    ACCEPTED,//已接受
    FINISHED,//已完成
    CANCELLED,//已取消
}
