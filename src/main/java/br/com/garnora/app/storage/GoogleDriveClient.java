/*
 * Connects to Google Drive through GoogleApiClient, keeps in CloudRepository a flag for whether
 * the user picked a Drive account, and uploads local files into the Drive root folder. The
 * constructor starts connecting at once and reads the stored flag. start must later supply the
 * Activity that shows sign-in resolutions and the listener that hears connection outcomes. A
 * failed connection that has a resolution is either resolved at once or kept in connectionResult
 * until start or resolveFailure runs it. onActivityResult reconnects once the user completes that
 * resolution.
 */
package br.com.garnora.app.storage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import br.com.garnora.app.exception.InvalidStateException;
import br.com.garnora.app.exception.NotFoundException;
import br.com.garnora.app.storage.repository.CloudRepository;
import br.com.garnora.app.storage.repository.LocalFileStore;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.firebase.crash.FirebaseCrash;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class GoogleDriveClient implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient client;
    private Activity activity;
    /**
     * Failed connection whose resolution has not been run yet. It is null when none is pending,
     * after a successful connection, and after sign-out.
     */
    private ConnectionResult connectionResult;
    private final CloudRepository repository;
    private final LocalFileStore fileStore;
    /**
     * Copy of the stored Drive account flag, set from the repository in the constructor,
     * onConnected and signOut.
     */
    private boolean signedIn;
    private ConnectionListener listener;

    public GoogleDriveClient(Context context, CloudRepository repository, LocalFileStore fileStore) {

        connect(context);

        this.repository = repository;
        this.fileStore = fileStore;

        // When the stored flag is true this tries to resolve a pending failure. resolveConnection
        // does nothing while connectionResult is still null, and it needs the Activity that only
        // start provides.
        repository.isGoogleDriveAccount().subscribe(account -> {
                    signedIn = account;
                    if (account) {
                        resolveConnection(connectionResult);
                    }
                }
        );
    }

    /**
     * The client is built only once, so later calls from start reuse it and just connect again.
     */
    private void connect(Context context) {
        if (client == null) {
            client = new GoogleApiClient.Builder(context)
                    .addApi(Drive.API)
                    .addScope(Drive.SCOPE_FILE)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        client.connect();
    }

    private void resolveConnection(ConnectionResult connectionResult) {
        if (connectionResult != null) {
            try {
                // Request code 1 is the value onActivityResult checks before it reconnects.
                connectionResult.startResolutionForResult(activity, 1);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    public Single<String> saveToDrive(String filename) {
        if (!client.isConnected()) {
            // When not connected the Single emits an empty string instead of an error, so callers
            // must treat "" as nothing uploaded.
            return Single.just("");
        }

        // Each subscription asks Drive for new contents and fills them from the local file. It
        // then creates a starred text/plain file with the same title in the root folder and emits
        // that file's DriveId as a string.
        return Single.create((SingleOnSubscribe<String>) emitter -> Drive.DriveApi.newDriveContents(getClient())
                .setResultCallback(driveContentsResult -> {
                    if (driveContentsResult.getStatus().isSuccess()) {

                        DriveContents content = driveContentsResult.getDriveContents();

                        OutputStream outputStream = content.getOutputStream();
                        OutputStreamWriter writer = new OutputStreamWriter(outputStream);

                        try {
                            // The local store writes the file's text into Drive's output stream.
                            // The writer is flushed and closed before createFile so the uploaded
                            // contents are complete.
                            fileStore.writeFile(filename, writer);
                            writer.flush();
                            writer.close();

                        } catch (IOException e) {

                            // A write failure is reported to FirebaseCrash and ends the Single
                            // with the IOException, and no Drive file is created.
                            FirebaseCrash.report(e);
                            emitter.onError(e);
                            return;
                        }

                        MetadataChangeSet metadataSet = new MetadataChangeSet.Builder()
                                .setTitle(filename)
                                .setMimeType("text/plain")
                                .setStarred(true)
                                .build();

                        DriveFolder folder = Drive.DriveApi.getRootFolder(getClient());

                        folder.createFile(getClient(), metadataSet, content)
                                .setResultCallback(createFileResult -> {

                                    if (createFileResult.getStatus().isSuccess()) {
                                        emitter.onSuccess(createFileResult.getDriveFile().getDriveId().toString());

                                    } else {
                                        emitter.onError(new InvalidStateException());
                                    }
                                });

                    } else {
                        // Failing to get new Drive contents ends the Single with
                        // NotFoundException, while a failed createFile above uses
                        // InvalidStateException.
                        emitter.onError(new NotFoundException());
                    }
                }))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void resolveFailure() {
        resolveConnection(connectionResult);
    }

    /**
     * Only an OK result for request code 1, the code resolveConnection uses, starts a new
     * connection attempt. Any other result leaves the client as it was.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            client.connect();
        }
    }

    /**
     * Call this with the current Activity before any resolution can be shown. When signed in, a
     * stored failure is resolved first; otherwise the client connects again if it is not
     * connected.
     */
    public void start(Activity activity, ConnectionListener listener) {
        this.activity = activity;
        this.listener = listener;
        if (signedIn) {
            if (connectionResult != null) {
                resolveFailure();
            } else if (!client.isConnected()) {
                connect(activity);
            }
        }
    }

    public Single<Boolean> signOut() {
        // toSingle(Boolean.FALSE) turns an empty Maybe into false, so the map always runs.
        // signedIn takes whatever value arrives, and the Single itself always emits true.
        return repository.saveGoogleDriveAccount(false)
                .toSingle(Boolean.FALSE)
                .map(value -> {
                    // Clears the chosen account so the next connection asks for one again, and
                    // drops any stored failure.
                    client.clearDefaultAccountAndReconnect();
                    connectionResult = null;
                    signedIn = value;
                    return true;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public GoogleApiClient getClient() {
        return client;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public void disconnect() {
        if (client != null) client.disconnect();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The listener is told only after the repository emits the saved value. If that Maybe
        // completes empty, neither signedIn nor the listener is updated.
        repository.saveGoogleDriveAccount(true)
                .subscribe(value -> {
                    signedIn = value;
                    connectionResult = null;
                    if (listener != null) listener.onConnected(bundle);
                });
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // With no resolution the listener receives a NotFoundException, and any earlier stored
        // result stays as it was.
        if (!connectionResult.hasResolution()) {
            if (listener != null) listener.onError(new NotFoundException());
            return;
        }
        // Resolve right away when signed in; otherwise keep the result for a later resolution.
        if (signedIn) {
            resolveConnection(connectionResult);
            // This assigns the parameter, not the field, so the next line stores null and nothing
            // is kept after an immediate resolution.
            connectionResult = null;
        }
        this.connectionResult = connectionResult;
    }

    /**
     * Set through start. onError is called only for connection failures that have no resolution.
     */
    public interface ConnectionListener {
        void onConnected(Bundle b);

        void onError(Throwable e);
    }
}
