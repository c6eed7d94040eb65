package com.dropbox.core.v2.auth;

import com.dropbox.core.DbxException;
import com.dropbox.core.DbxLocal;

/** Stand-in for com.dropbox.core.v2.auth.DbxUserAuthRequests. */
public class DbxUserAuthRequests {
    private final DbxLocal session;

    public DbxUserAuthRequests(DbxLocal session) {
        this.session = session;
    }

    /** Later requests of this client fail. */
    public void tokenRevoke() throws DbxException {
        session.revoke();
    }
}
