package com.dropbox.core.v2.files;

/** Stand-in for com.dropbox.core.v2.files.WriteMode. */
public final class WriteMode {
    /** The only mode the app uploads with. */
    public static final WriteMode OVERWRITE = new WriteMode();

    private WriteMode() {
    }
}
