/*
 * Serializable region tree node that links to its parent and to its child regions. The parent is
 * the only field that can be set after creation.
 */
package com.quanozo.menglib.model;

import java.io.Serializable;
import java.util.List;

public class Region implements Serializable {
    private static final long serialVersionUID = -9188705911028838547L;

    private Long id;//地区ID
    private String name;//名称
    /**
     * Java serialization follows these references, so serializing one region also writes its
     * parent chain and all of its children.
     */
    private Region parent;//上级地区
    private List<Region> children;//下级地区

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Region getParent() {
        return parent;
    }

    public void setParent(Region parent) {
        this.parent = parent;
    }

    public List<Region> getChildren() {
        return children;
    }
}
