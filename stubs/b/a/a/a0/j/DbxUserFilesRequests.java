package b.a.a.a0.j;

import b.a.a.DbxDownloader;
import b.a.a.DbxLocal;
import b.a.a.h;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for com.dropbox.core.v2.files.DbxUserFilesRequests (unnamed in the code), on the local folder. */
public class DbxUserFilesRequests {
    private static final int PAGE_SIZE = 100;

    private final DbxLocal session;

    public DbxUserFilesRequests(DbxLocal session) {
        this.session = session;
    }

    /** download(path) */
    public DbxDownloader<w> a(String path) throws g_2, h {
        session.check();
        File file = DbxLocal.file(path);
        if (!file.isFile()) throw new g_2(file.exists() ? "path/not_file" : "path/not_found");
        return new DbxDownloader<>(file, new w(file.getName(), DbxLocal.path(file)));
    }

    /** listFolder(path): the first page of the folder's entries, by name. */
    public s b(String path) throws r, h {
        session.check();
        File folder = DbxLocal.file(path);
        if (!folder.isDirectory()) throw new r(folder.exists() ? "path/not_folder" : "path/not_found");
        return page(folder, 0);
    }

    /** listFolderContinue(cursor): the page after the one that gave the cursor. */
    public s c(String cursor) throws h {
        session.check();
        int colon = cursor.indexOf(':');
        return page(DbxLocal.file(cursor.substring(colon + 1)), Integer.parseInt(cursor.substring(0, colon)));
    }

    /** uploadBuilder(path) */
    public b0 d(String path) {
        return new b0(session, path);
    }

    private static s page(File folder, int from) {
        String[] names = folder.list();
        Arrays.sort(names);
        int to = Math.min(names.length, from + PAGE_SIZE);
        List<w> entries = new ArrayList<>();
        for (int i = from; i < to; i++) {
            entries.add(new w(names[i], DbxLocal.path(new File(folder, names[i]))));
        }
        // The cursor holds where the next page starts and the folder's path.
        return new s(entries, to + ":" + DbxLocal.path(folder), to < names.length);
    }
}
