package com.quanozo.menglib.model2;

public enum DispatchMode {
    SNATCH/*抢单*/, ASSIGN/*派单*/
}
