package com.dropbox.core.v2.users;

/** Stand-in for com.dropbox.core.v2.users.FullAccount. */
public class FullAccount {
    private final String accountId;
    private final String email;
    private final boolean isPaired;
    private final Name name;

    public FullAccount(String accountId, String email, boolean isPaired, Name name) {
        this.accountId = accountId;
        this.email = email;
        this.isPaired = isPaired;
        this.name = name;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getEmail() {
        return email;
    }

    public boolean getIsPaired() {
        return isPaired;
    }

    public Name getName() {
        return name;
    }
}
