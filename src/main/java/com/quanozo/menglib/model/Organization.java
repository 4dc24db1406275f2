/*
 * Serializable, read-only organization record with id, name, code, brand and region. Brand and
 * Region are nested objects, and both must stay Serializable for Java serialization of an
 * Organization to succeed.
 */
package com.quanozo.menglib.model;

import java.io.Serializable;

public class Organization implements Serializable {
    private static final long serialVersionUID = 4728926688575094752L;

    private Long id;//部门ID
    private String name;//名称
    private String code;//编号
    private Brand brand;//品牌
    private Region region;//地区

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public Brand getBrand() {
        return brand;
    }

    public Region getRegion() {
        return region;
    }
}
