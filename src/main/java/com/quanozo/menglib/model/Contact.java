/*
 * Serializable contact entry with name, phone, region, address parts and a default flag. The
 * address is split into road, number, number1 and a free-text address, and each part is stored and
 * read on its own; nothing here joins them. The id and the default flag have getters only.
 */
package com.quanozo.menglib.model;

import java.io.Serializable;

public class Contact implements Serializable {
    private static final long serialVersionUID = -4994488311134747288L;

    private Long id;//联系人ID
    private String name;//姓名
    private String cellPhone;//电话
    private Region region;//地区
    private String road;//街道
    private String number;//地址号码
    private String number1;//地址号码1
    private String address;//地址
    /**
     * Boxed Boolean, so getDefault() can return null, and unboxing that result without a check
     * throws NullPointerException.
     */
    private Boolean isDefault;//是否默认

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber1() {
        return number1;
    }

    public void setNumber1(String number1) {
        this.number1 = number1;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Boolean getDefault() {
        return isDefault;
    }
}
