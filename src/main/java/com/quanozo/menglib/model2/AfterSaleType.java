/*
 * Two after-sale kinds, each holding one string returned alike by getValue, getName and getLabel.
 */
package com.quanozo.menglib.model2;

public enum AfterSaleType {
    RETURN(""), EXCHANGE("");

    private String value;

    AfterSaleType(String value) {
        this.value = value;
    }

    public String getValue(){
        return this.value;
    }

    public String getName(){
        return this.value;
    }

    public String getLabel(){
        return this.value;
    }
}
