package b.a.a.a0.j;

import b.a.a.h;

/** Stand-in for com.dropbox.core.v2.files.DownloadErrorException (renamed). */
public class g_2 extends h {
    public g_2(String message) {
        super(message);
    }
}
