/*
 * Wraps a list of User objects in a single users field.
 */
package com.quanozo.menglib.model;

import java.util.List;

public class UserList {
    private List<User> users;

    public List<User> getUsers() {
        return users;
    }
}
