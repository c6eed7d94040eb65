/*
 * Reads, appends to and copies text files in the app's private files directory, and deletes files
 * from the public Downloads folder. One lock object serializes readFile, renameFile and writeFile
 * within this instance, so reads and appends don't interleave. Lines are rejoined with the
 * platform line separator. readFile and renameFile run on io and deliver on the main thread;
 * deleteFile sets no scheduler.
 */
package br.com.garnora.app.storage;

import android.content.Context;
import android.os.Environment;

import br.com.garnora.app.storage.repository.LocalFileStore;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.concurrent.Callable;

public class FileStorage implements LocalFileStore {

    private final Context context;
    /**
     * The lock is per instance, so two FileStorage objects don't exclude each other.
     */
    private final Object lock = new Object();
    private final String lineSeparator;

    public FileStorage(Context app) {
        context = app;
        // On Android this is "\n".
        lineSeparator = System.getProperty("line.separator");
    }

    @Override
    public Single<String> readFile(final String fileName) {
        return Single.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                try {
                    synchronized (lock) {
                        FileInputStream inputStream;

                        // fileName must be a plain name; openFileInput rejects path separators
                        // with IllegalArgumentException, which is not caught here and reaches the
                        // subscriber as an error.
                        inputStream = context.openFileInput(fileName);

                        InputStreamReader streamReader = new InputStreamReader(inputStream);
                        BufferedReader bufferedReader = new BufferedReader(streamReader);
                        StringBuilder sb = new StringBuilder();
                        String line;

                        while ((line = bufferedReader.readLine()) != null) {
                            sb.append(line).append(lineSeparator);
                        }
                        bufferedReader.close();

                        return sb.toString();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // A missing file or a read error both give "", which looks the same as an empty
                // file.
                return "";
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Boolean> renameFile(final String oldFileName, final String newFileName) {
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    synchronized (lock) {
                        // MODE_APPEND keeps the existing lines; each call adds exactly one line.
                        FileOutputStream stream = context.openFileOutput(oldFileName, Context.MODE_APPEND);
                        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(stream);

                        outputStreamWriter.append(newFileName).append(lineSeparator);

                        outputStreamWriter.flush();
                        outputStreamWriter.close();
                        stream.close();
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void writeFile(String targetFileName, OutputStreamWriter outputStreamWriter) throws IOException {
        synchronized (lock) {
            FileInputStream inputStream = context.openFileInput(targetFileName);

            InputStreamReader streamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(streamReader);
            String line;

            while ((line = reader.readLine()) != null) {
                outputStreamWriter.append(line).append(lineSeparator);
            }
            reader.close();
        }
    }

    @Override
    public Single<Boolean> deleteFile(final String fileName) {
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
                return file.delete();
            }
        });
    }

    @Override
    public String getFilePath(String fileName) {
        // Builds the path string only and does not check that the file exists.
        return context.getFilesDir() + "/" + fileName;
    }
}
