package b.a.a;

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

    /** download(OutputStream): writes the file's bytes to out (not closed) and answers its metadata. */
    public R a(OutputStream out) throws h, IOException {
        Files.copy(file.toPath(), out);
        return result;
    }
}
