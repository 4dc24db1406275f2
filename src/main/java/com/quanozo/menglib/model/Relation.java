/*
 * Describes one relationship to another user: a record ID, the related user, the relation type and
 * a free-text remark. It is a serializable bean with plain getters and setters, and nothing here
 * checks that fields are set.
 */
package com.quanozo.menglib.model;

import com.quanozo.menglib.model2.RelationType;

import java.io.Serializable;

public class Relation implements Serializable {
    private static final long serialVersionUID = -6042678688974413506L;

    private Long id;
    /**
     * Only the other side is stored; the owning user is not a field here.
     */
    private User relateUser;
    private RelationType type;// 关系
    private String comment;// 备注

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public User getRelateUser() {
        return relateUser;
    }

    public void setRelateUser(User relateUser) {
        this.relateUser = relateUser;
    }

    public RelationType getType() {
        return type;
    }

    public void setType(RelationType type) {
        this.type = type;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
