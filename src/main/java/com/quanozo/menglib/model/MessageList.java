/*
 * Wraps a list of Message objects in a single messages field.
 */
package com.quanozo.menglib.model;

import java.util.List;

public class MessageList {
    private List<Message> messages;

    public List<Message> getMessages() {
        return messages;
    }
}
