package com.quanozo.menglib.model2;

public enum OrderState {
    NORMAL,
    STORAGE/*入库*/, @Deprecated SIGNED/*已签收*/, REFUNDED/*退货*/, PART_REFUNDED,REFUND_FAIL
}
