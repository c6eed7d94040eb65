package b.a.a.a0.j;

import b.a.a.DbxLocal;
import b.a.a.h;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Stand-in for com.dropbox.core.v2.files.UploadBuilder (renamed): writes into the local folder. */
public class b0 {
    private final DbxLocal session;
    private final String path;
    private j0 mode = j0.ADD;

    b0(DbxLocal session, String path) {
        this.session = session;
        this.path = path;
    }

    /** withMode(WriteMode) */
    public b0 a(j0 mode) {
        this.mode = mode;
        return this;
    }

    /** uploadAndFinish(InputStream): writes the file, creating its folders. */
    public w a(InputStream in) throws h, IOException {
        session.check();
        File file = DbxLocal.file(path);
        if (file.isDirectory() || (file.exists() && !mode.overwrite)) throw new h("path/conflict");
        File parent = file.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) throw new h("path/conflict/folder");
        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return new w(file.getName(), DbxLocal.path(file));
    }
}
