/*
 * Wraps a list of Contact objects in a single contacts field.
 */
package com.quanozo.menglib.model;

import java.util.List;

public class ContactList {
    private List<Contact> contacts;

    public List<Contact> getContacts() {
        return contacts;
    }
}
