package b.a.a.a0.auth;

import b.a.a.DbxLocal;
import b.a.a.h;

/** Stand-in for com.dropbox.core.v2.auth.DbxUserAuthRequests (unnamed in the code). */
public class DbxUserAuthRequests {
    private final DbxLocal session;

    public DbxUserAuthRequests(DbxLocal session) {
        this.session = session;
    }

    /** tokenRevoke(): later requests of this client fail. */
    public void a() throws h {
        session.revoke();
    }
}
