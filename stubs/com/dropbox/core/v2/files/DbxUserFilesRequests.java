/*
 * Paths resolve through the local file system and its case rules, unlike Dropbox paths, which are
 * case-insensitive.
 */
package com.dropbox.core.v2.files;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.DbxException;
import com.dropbox.core.DbxLocal;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for com.dropbox.core.v2.files.DbxUserFilesRequests, on the local folder. */
public class DbxUserFilesRequests {
    private static final int PAGE_SIZE = 100;

    private final DbxLocal session;

    public DbxUserFilesRequests(DbxLocal session) {
        this.session = session;
    }

    public DbxDownloader<Metadata> download(String path) throws DownloadErrorException, DbxException {
        session.check();
        File file = DbxLocal.file(path);
        if (!file.isFile()) throw new DownloadErrorException(file.exists() ? "path/not_file" : "path/not_found");
        return new DbxDownloader<>(file, new Metadata(file.getName(), DbxLocal.path(file)));
    }

    /** The first page of the folder's entries, by name. */
    public ListFolderResult listFolder(String path) throws ListFolderErrorException, DbxException {
        session.check();
        File folder = DbxLocal.file(path);
        if (!folder.isDirectory()) throw new ListFolderErrorException(folder.exists() ? "path/not_folder" : "path/not_found");
        return page(folder, 0);
    }

    /** The page after the one that gave the cursor. */
    public ListFolderResult listFolderContinue(String cursor) throws DbxException {
        session.check();
        int colon = cursor.indexOf(':');
        return page(DbxLocal.file(cursor.substring(colon + 1)), Integer.parseInt(cursor.substring(0, colon)));
    }

    public UploadBuilder uploadBuilder(String path) {
        return new UploadBuilder(session, path);
    }

    /**
     * Every entry is a plain Metadata, never the FileMetadata or FolderMetadata the real API
     * gives.
     */
    private static ListFolderResult page(File folder, int from) {
        String[] names = folder.list();
        Arrays.sort(names);
        int to = Math.min(names.length, from + PAGE_SIZE);
        List<Metadata> entries = new ArrayList<>();
        for (int i = from; i < to; i++) {
            entries.add(new Metadata(names[i], DbxLocal.path(new File(folder, names[i]))));
        }
        // The cursor holds where the next page starts and the folder's path.
        return new ListFolderResult(entries, to + ":" + DbxLocal.path(folder), to < names.length);
    }
}
