/*
 * Works with named local files: writing one into a caller's writer, getting its path, and reactive
 * delete, read and rename.
 */
package br.com.garnora.app.storage.repository;

import io.reactivex.Single;

import java.io.IOException;
import java.io.OutputStreamWriter;

public interface LocalFileStore {
    void writeFile(String fileName, OutputStreamWriter writer) throws IOException;

    String getFilePath(String fileName);

    Single<Boolean> deleteFile(String fileName);

    Single<String> readFile(String fileName);

    Single<Boolean> renameFile(String fileName, String newName);
}
