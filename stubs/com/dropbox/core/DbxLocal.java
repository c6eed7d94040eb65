package com.dropbox.core;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Dropbox servers, which can't be had here: a session of one access token on an
 * account whose files live in a local folder. Settings (system properties):
 * garnora.dropbox.dir (the folder; default java.io.tmpdir/garnora-dropbox) and
 * garnora.dropbox.token (the account's valid token; none when unset, so every request fails).
 */
public final class DbxLocal {
    /** Revoked tokens stay revoked for the process, as on the servers. */
    private static final Set<String> REVOKED = ConcurrentHashMap.newKeySet();

    private final String token;

    public DbxLocal(String token) {
        this.token = token;
    }

    /** Fails as the servers do for a token that is not the account's, or was revoked. */
    public void check() throws DbxException {
        if (REVOKED.contains(token) || !token.equals(System.getProperty("garnora.dropbox.token"))) {
            throw new DbxException("invalid_access_token");
        }
    }

    public void revoke() throws DbxException {
        check();
        REVOKED.add(token);
    }

    public String token() {
        return token;
    }

    public static File root() {
        String dir = System.getProperty("garnora.dropbox.dir");
        return dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "garnora-dropbox");
    }

    /** The file at a Dropbox path ("/A/b.txt"). */
    public static File file(String path) {
        return new File(root(), path);
    }

    /** The Dropbox path (display case) of a file under the root. */
    public static String path(File file) {
        return "/" + root().toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
    }
}
