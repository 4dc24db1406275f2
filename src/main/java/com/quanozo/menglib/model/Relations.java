/*
 * Write-only holder of one relation type and a list of user ids, filled through setters.
 */
package com.quanozo.menglib.model;

import com.quanozo.menglib.model2.RelationType;

import java.util.List;

public class Relations {
    private RelationType type;//关系
    private List<Long> userIds;//用户ID

    public void setType(RelationType type) {
        this.type = type;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }
}
