package com.umeng.fb.model;

/**
 * Stand-in for the Umeng feedback SDK's Conversation: only its id.
 */
public class Conversation {
    private final String id;

    public Conversation(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
