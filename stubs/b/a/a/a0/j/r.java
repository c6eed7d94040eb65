package b.a.a.a0.j;

import b.a.a.h;

/** Stand-in for com.dropbox.core.v2.files.ListFolderErrorException (renamed). */
public class r extends h {
    public r(String message) {
        super(message);
    }
}
