package b.a.a;

import java.io.File;

/**
 * Stand-in for the Dropbox servers, which can't be had here: a session of one access token on an
 * account whose files live in a local folder. Settings (system properties):
 * garnora.dropbox.dir (the folder; default java.io.tmpdir/garnora-dropbox) and
 * garnora.dropbox.token (the account's valid token; none when unset, so every request fails).
 */
public final class DbxLocal {
    private final String token;
    private boolean revoked;

    public DbxLocal(String token) {
        this.token = token;
    }

    /** Fails as the servers do for a token that is not the account's, or was revoked. */
    public void check() throws h {
        if (revoked || !token.equals(System.getProperty("garnora.dropbox.token"))) {
            throw new h("invalid_access_token");
        }
    }

    public void revoke() throws h {
        check();
        revoked = true;
    }

    public String token() {
        return token;
    }

    public static File root() {
        String dir = System.getProperty("garnora.dropbox.dir");
        return dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "garnora-dropbox");
    }

    /** The file at a Dropbox path ("/A/b.txt"); names match case-insensitively, as on Dropbox. */
    public static File file(String path) throws h {
        File file = root();
        for (String name : path.split("/")) {
            if (name.isEmpty()) continue;
            if (name.equals(".") || name.equals("..")) throw new h("malformed_path");
            File next = new File(file, name);
            String[] names = file.list();
            if (!next.exists() && names != null) {
                for (String other : names) {
                    if (other.equalsIgnoreCase(name)) next = new File(file, other);
                }
            }
            file = next;
        }
        return file;
    }

    /** The Dropbox path (display case) of a file under the root. */
    public static String path(File file) {
        return "/" + root().toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
    }
}
