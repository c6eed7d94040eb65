package com.dropbox.core.v2.files;

import com.dropbox.core.DbxException;
import com.dropbox.core.DbxLocal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Stand-in for com.dropbox.core.v2.files.UploadBuilder: writes into the local folder. */
public class UploadBuilder {
    private final DbxLocal session;
    private final String path;

    UploadBuilder(DbxLocal session, String path) {
        this.session = session;
        this.path = path;
    }

    /** The app gives OVERWRITE, and every upload overwrites. */
    public UploadBuilder withMode(WriteMode mode) {
        return this;
    }

    /** Writes the file, creating its folders. */
    public Metadata uploadAndFinish(InputStream in) throws DbxException, IOException {
        session.check();
        File file = DbxLocal.file(path);
        File parent = file.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) throw new DbxException("path/conflict/folder");
        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return new Metadata(file.getName(), DbxLocal.path(file));
    }
}
