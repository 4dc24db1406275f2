/*
 * Wraps ranked users as an ordered list of User objects.
 */
package com.quanozo.menglib.model;

import java.util.List;

public class RankList {
    private List<User> ranks;

    public List<User> getRanks() {
        return ranks;
    }
}
