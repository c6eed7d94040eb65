package com.dropbox.core.v2.users;

/** Stand-in for com.dropbox.core.v2.users.Name. */
public class Name {
    private final String displayName;

    public Name(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
