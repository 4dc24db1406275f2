/*
 * Wraps a list of Relation objects in a single relations field.
 */
package com.quanozo.menglib.model;

import java.util.List;

public class RelationList {
    private List<Relation> relations;

    public List<Relation> getRelations() {
        return relations;
    }
}
