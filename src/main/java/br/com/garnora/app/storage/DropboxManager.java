/*
 * Wraps a Dropbox API v2 client to list, download, upload and sign out, and stores the access
 * token and account profile through CloudRepository. The client field is shared state.
 * authenticate sets it from the OAuth token, ensureClient builds it lazily from the stored token,
 * and logout revokes it and clears it. listFiles, uploadFile and isClientReady go through
 * ensureClient first. readRemoteFile uses client directly, so a client must already exist.
 * Downloads land in the public Downloads folder and are read back, then deleted. Uploads read
 * app-private files and overwrite the remote copy.
 */
package br.com.garnora.app.storage;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.DownloadErrorException;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.UploadBuilder;
import com.dropbox.core.v2.files.WriteMode;
import com.dropbox.core.v2.users.FullAccount;

import br.com.garnora.app.GarnoRaApp;
import br.com.garnora.app.exception.SyncException;
import br.com.garnora.app.model.FileMapping;
import br.com.garnora.app.model.UserProfile;
import br.com.garnora.app.storage.repository.CloudRepository;
import br.com.garnora.app.storage.repository.LocalFileStore;

import io.reactivex.Maybe;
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
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import org.apache.commons.lang3.StringUtils;

public class DropboxManager {

    /**
     * Gives the client identifier and the pt_BR locale to every DbxClientV2 built here.
     */
    private final DbxRequestConfig dropboxConfig;
    private final CloudRepository userRepository;
    private final LocalFileStore fileStorage;
    private final Context context;
    /**
     * Null until authenticate or ensureClient sets it; logout sets it back to null.
     */
    private DbxClientV2 client;

    public DropboxManager(GarnoRaApp app, CloudRepository userRepository, LocalFileStore storage) {
        this.context = app;
        this.userRepository = userRepository;
        fileStorage = storage;

        dropboxConfig = new DbxRequestConfig("dropbox/schoolapp", "pt_BR");
    }

    /**
     * Streams the remote file at pathOnCloud into Downloads/fileName, replacing any local file of
     * that name, and returns that File.
     */
    private File writeFileToDownloads(String fileName, String pathOnCloud){

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(downloads, fileName);
        OutputStream outputStream;
        try {
            // Note - this code **does not** check whether external storage is available.
            outputStream = new FileOutputStream(file);

            try {
                client.files().download(pathOnCloud).download(outputStream);

            } finally {
                // Closing in finally releases the local file even when the download throws; the
                // exception then reaches the catches below.
                outputStream.close();
            }
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (DownloadErrorException e) {
            e.printStackTrace();
        } catch (DbxException re){
            re.printStackTrace();
        }

        // Every failure path ends here, so callers get null instead of an exception.
        // readFileAndDelete turns that null into an IOException.
        return null;
    }

    // Uploads the files one after another, stopping at the first failure.
    private Boolean uploadFiles(List<FileMapping> filePaths, int cursor) {
        // Passing the last index means every earlier upload succeeded; an empty list returns true
        // at once.
        if (cursor >= filePaths.size()) return true;

        FileMapping filePath = filePaths.get(cursor);

        try {
            FileInputStream inputStream = context.openFileInput(filePath.getLocalFileName());

            try {
                UploadBuilder uploadBuilder = client.files().uploadBuilder(filePath.getTargetFullPath());

                // OVERWRITE replaces a remote file already at that path instead of failing.
                uploadBuilder.withMode(WriteMode.OVERWRITE);

                uploadBuilder.uploadAndFinish(inputStream);
                // The recursive call runs inside this try, so this file's stream stays open until
                // every later upload finishes, and each file adds one stack frame.
                return uploadFiles(filePaths, cursor + 1);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                inputStream.close();
            }

        } catch (Exception e) {
            // Reached when openFileInput or close throws, for example for a missing local file; no
            // stack trace is printed here.
            return false;
        }
    }

    private String readFileAndDelete(File file) throws IOException {
        if (file == null) throw new IOException("Download failed");

        StringBuilder content = new StringBuilder();
        // The downloaded bytes are decoded as windows-1252, whatever encoding the remote file was
        // written in.
        InputStreamReader streamReader = new InputStreamReader(new FileInputStream(file), Charset.forName("windows-1252"));

        BufferedReader reader = new BufferedReader(streamReader);

        String line;

        while ((line = reader.readLine()) != null) {
            // Lines are rejoined with '\n', so CRLF endings come back as LF and a last line
            // without a newline gains one.
            content.append(line).append('\n');
        }
        reader.close();

        // A failed delete is only printed; the content is still returned.
        if (!file.delete()) {
            System.out.println(String.format("Could not delete file %s.", file.getName()));
        }

        return content.toString();
    }

    /**
     * fileName is passed twice along with folderName, and the emitted value comes only from
     * uploadFiles, not from the flag that ensureClient emits. The result is observed on the main
     * thread.
     */
    private Single<Boolean> uploadFile(String fileName, String folderName) {
        return ensureClient().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(aBoolean -> { return uploadFiles(Collections.singletonList(new FileMapping(fileName, fileName, folderName)), 0); })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    private File downloadTarget(Metadata metadata){
        return writeFileToDownloads(metadata.getName(), metadata.getPathDisplay());
    }

    /**
     * Emits true when a client already exists or was just built from a non-blank stored token, and
     * false when the token is blank. Once client is set, later calls skip the repository.
     */
    private  Single<Boolean> ensureClient() {
        if (client == null) {
            return userRepository.getSchoolIdentifier().map(token -> {
                if (StringUtils.isNotBlank(token)) {
                    client = new DbxClientV2(dropboxConfig, token);
                    return true;
                }
                return false;
            });
        }
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
    }

    /**
     * Revokes the token when a client exists, then clears the stored token and account. The map
     * discards the callable's result, so true is emitted in every case.
     */
    public Single<Boolean> logout() {
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    if (client != null) {
                        client.auth().tokenRevoke();
                        client = null;
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed revoke still drops the in-memory client.
                    client = null;
                }

                return false;
            }
        }).map(logoff -> {
            // These subscriptions are fire-and-forget; true is emitted without waiting for the
            // clearing to finish. With UserLocalRepository, null clears the account and then
            // signals an error, which is printed.
            userRepository.saveSchoolIdentifier(null).subscribe(token -> Log.d("Dropbox", ""), Throwable::printStackTrace);

            userRepository.saveDropboxAccount(null).subscribe(userProfile -> Log.d("Dropbox", ""), Throwable::printStackTrace);

            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void initAuth(Context activity) {
        // Opens the Dropbox OAuth flow; authenticate reads the token this flow yields.
        Auth.startOAuth2Authentication(activity, "DROPBOX_APP_KEY");
    }

    public Single<Boolean> syncFile(String oldFileName, String newFileName, String folder) {
        // This does three things in turn: appends oldFileName as a line to the local file
        // newFileName, uploads that file, then, once the upload succeeded, deletes newFileName
        // from Downloads. The upload's result is emitted.
        return fileStorage.renameFile(newFileName, oldFileName).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(renamed -> uploadFile(newFileName, folder))
                .doOnSuccess(uploaded -> { if (uploaded) fileStorage.deleteFile(newFileName).subscribe(); })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs the download on the caller's thread; a failed download comes out as
     * IOException("Download failed").
     */
    public String readRemoteFile(Metadata remoteFile) throws IOException {
        File file = downloadTarget(remoteFile);
        return readFileAndDelete(file);
    }

    public Single<UserProfile> loadCurrentUser() {
        return userRepository.getDropboxAccount();
    }

    public Single<List<Metadata>> listFiles(String folder) {
        // observeOn(io) puts the listing on an io thread, and the list is also delivered there,
        // not on the main thread; no token gives an empty list.
        return ensureClient().observeOn(Schedulers.io()).map(ensuredPermission -> {
            List metadataList = new ArrayList<>();
            if (ensuredPermission) {
                ListFolderResult result = client.files().listFolder(folder);

                // Follows the listing cursor until all entries are read.
                while (true) {
                    metadataList.addAll(result.getEntries());
                    if (!result.getHasMore()) break;

                    result = client.files().listFolderContinue(result.getCursor());
                }
            }

            return metadataList;
        });
    }

    public Single<Boolean> isClientReady() {
        return ensureClient();
    }

    /**
     * Uploads a local file named folderName with an empty folder argument, through the same path
     * as uploadFile.
     */
    public Single<Boolean> createFolder(String folderName) {
        return uploadFile(folderName, "");
    }

    /**
     * Checks only the in-memory client, not the stored token.
     */
    public boolean isAuthenticated() {
        return client != null;
    }

    /**
     * Call after the OAuth flow from initAuth has returned. No scheduler is set, so the blocking
     * saves and the account request run on the subscriber's thread.
     */
    public Maybe<UserProfile> authenticate() {
        return Maybe.create(emitter -> {
            String accessToken = Auth.getOAuth2Token();

            // The token is saved before the blank check, so a blank token clears the stored one
            // before SyncException is emitted.
            userRepository.saveSchoolIdentifier(accessToken).blockingGet();

            if (StringUtils.isNotBlank(accessToken)) {
                client = new DbxClientV2(dropboxConfig, accessToken);

                // A synchronous network call; the profile built from it is saved before it is
                // emitted.
                FullAccount account = client.users().getCurrentAccount();
                UserProfile userProfile = new UserProfile(account.getAccountId(), account.getName().getDisplayName(), account.getEmail(), account.getIsPaired(), 0L, 0L, 0L);
                userRepository.saveDropboxAccount(userProfile).blockingGet();
                emitter.onSuccess(userProfile);
            } else emitter.onError(new SyncException());
        });
    }
}
