package br.com.garnora.app.storage.repository;

import d.c.s;

import java.io.IOException;
import java.io.OutputStreamWriter;

public interface LocalFileStore {
    /**
     * Writes the named file's text into the writer. The caller flushes and closes it.
     */
    void writeFile(String fileName, OutputStreamWriter writer) throws IOException;

    String getFilePath(String fileName);

    s<Boolean> deleteFile(String fileName);

    s<String> readFile(String fileName);

    s<Boolean> renameFile(String fileName, String newName);
}
