/*
 * All three request objects share one DbxLocal session; config is ignored, unlike the real client.
 */
package com.dropbox.core.v2;

import com.dropbox.core.DbxLocal;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.auth.DbxUserAuthRequests;
import com.dropbox.core.v2.files.DbxUserFilesRequests;
import com.dropbox.core.v2.users.DbxUserUsersRequests;

/** Stand-in for com.dropbox.core.v2.DbxClientV2, working on the local folder (see DbxLocal). */
public class DbxClientV2 {
    private final DbxLocal session;

    public DbxClientV2(DbxRequestConfig config, String accessToken) {
        session = new DbxLocal(accessToken);
    }

    public DbxUserAuthRequests auth() {
        return new DbxUserAuthRequests(session);
    }

    public DbxUserFilesRequests files() {
        return new DbxUserFilesRequests(session);
    }

    public DbxUserUsersRequests users() {
        return new DbxUserUsersRequests(session);
    }
}
