package b.a.a.a0;

import b.a.a.DbxLocal;
import b.a.a.a0.auth.DbxUserAuthRequests;
import b.a.a.a0.j.DbxUserFilesRequests;
import b.a.a.a0.n.DbxUserUsersRequests;
import b.a.a.j;

/** Stand-in for com.dropbox.core.v2.DbxClientV2 (renamed), working on the local folder (see DbxLocal). */
public class a_2 {
    private final DbxLocal session;

    public a_2(j config, String accessToken) {
        session = new DbxLocal(accessToken);
    }

    /** auth() */
    public DbxUserAuthRequests a() {
        return new DbxUserAuthRequests(session);
    }

    /** files() */
    public DbxUserFilesRequests b() {
        return new DbxUserFilesRequests(session);
    }

    /** users() */
    public DbxUserUsersRequests c() {
        return new DbxUserUsersRequests(session);
    }
}
