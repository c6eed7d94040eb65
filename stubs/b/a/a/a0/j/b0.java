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

    b0(DbxLocal session, String path) {
        this.session = session;
        this.path = path;
    }

    /** withMode(WriteMode): the app gives OVERWRITE, and every upload overwrites. */
    public b0 a(j0 mode) {
        return this;
    }

    /** uploadAndFinish(InputStream): writes the file, creating its folders. */
    public w a(InputStream in) throws h, IOException {
        session.check();
        File file = DbxLocal.file(path);
        File parent = file.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) throw new h("path/conflict/folder");
        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return new w(file.getName(), DbxLocal.path(file));
    }
}
