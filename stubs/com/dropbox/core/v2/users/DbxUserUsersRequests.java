package com.dropbox.core.v2.users;

import com.dropbox.core.DbxException;
import com.dropbox.core.DbxLocal;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for com.dropbox.core.v2.users.DbxUserUsersRequests. The account's
 * name is the setting garnora.dropbox.account (default: this machine's user name); its id comes
 * from the token and its e-mail from the name.
 */
public class DbxUserUsersRequests {
    private final DbxLocal session;

    public DbxUserUsersRequests(DbxLocal session) {
        this.session = session;
    }

    public FullAccount getCurrentAccount() throws DbxException {
        session.check();
        String name = System.getProperty("garnora.dropbox.account", System.getProperty("user.name"));
        String id = UUID.nameUUIDFromBytes(session.token().getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        String email = name.toLowerCase().replaceAll("[^a-z0-9._-]+", ".") + "@localhost";
        return new FullAccount("dbid:" + id, email, false, new Name(name));
    }
}
