/*
 * Serializable, read-only warehouse receiver with name, phone, region and address; ReturnOrder
 * nests one as the return warehouse.
 */
package com.quanozo.menglib.model;

import java.io.Serializable;

public class Warehouse implements Serializable {
    private static final long serialVersionUID = 16681306464085095L;

    private String name;//收件人姓名
    private String phone;//收件人电话
    private Region region;//收件人地区
    private String address;//收件人地址

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public Region getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }
}
