/*
 * Serializable brand record with id, name, icon and description; only id and name have setters,
 * icon and description are read-only.
 */
package com.quanozo.menglib.model;

import java.io.Serializable;

public class Brand implements Serializable {
    private static final long serialVersionUID = 5108593952163028788L;

    /**
     * Boxed Long, so an absent id reads as null rather than 0.
     */
    private Long id;//品牌ID
    private String name;//名称
    private String icon;//图标
    private String description;//描述

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }
}
