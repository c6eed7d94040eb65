package com.dropbox.core;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/** Stand-in for com.dropbox.core.DbxDownloader: copies a file of the local Dropbox folder. */
public class DbxDownloader<R> {
    private final File file;
    private final R result;

    public DbxDownloader(File file, R result) {
        this.file = file;
        this.result = result;
    }

    /** Writes the file's bytes to out (not closed) and answers its metadata. */
    public R download(OutputStream out) throws DbxException, IOException {
        Files.copy(file.toPath(), out);
        return result;
    }
}
