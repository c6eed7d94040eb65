/*
 * Builds the storage objects, with every call making a new instance from the dependencies passed
 * in. The preference store and database helper feed the CloudRepository. That repository and the
 * LocalFileStore then feed the Dropbox and Google Drive clients, and the repository plus the
 * Firestore client feed the school file loader. Because of this, a component must build them in
 * that order.
 */
package br.com.garnora.app.di;

import com.google.gson.Gson;

import br.com.garnora.app.GarnoRaApp;
import br.com.garnora.app.database.DatabaseHelper;
import br.com.garnora.app.storage.DropboxManager;
import br.com.garnora.app.storage.EmailSender;
import br.com.garnora.app.storage.FileStorage;
import br.com.garnora.app.storage.FirestoreClient;
import br.com.garnora.app.storage.GoogleDriveClient;
import br.com.garnora.app.storage.PreferenceStore;
import br.com.garnora.app.storage.SchoolFileLoader;
import br.com.garnora.app.storage.UserLocalRepository;
import br.com.garnora.app.storage.repository.CloudRepository;
import br.com.garnora.app.storage.repository.LocalFileStore;
import br.com.garnora.app.storage.repository.RegistrationService;

/**
 * Provides the stores: preferences, local files, Dropbox, Google Drive, Firestore and e-mail.
 */
public class PreferencesModule {

    private final GarnoRaApp app;

    public PreferencesModule(GarnoRaApp app) {
        this.app = app;
    }

    public PreferenceStore providePreferenceStore(Gson serializer) {
        // The Gson serializer is attached before the store is handed out, so callers never see a
        // store without one.
        return new PreferenceStore(app).setSerializer(serializer);
    }

    public CloudRepository provideCloudRepository(PreferenceStore preferenceStore, DatabaseHelper databaseHelper) {
        // The CloudRepository handed out is a local one, backed by the preference store and the
        // database helper.
        return new UserLocalRepository(preferenceStore, databaseHelper);
    }

    public LocalFileStore provideLocalFileStore() {
        return new FileStorage(app);
    }

    public DropboxManager provideDropboxManager(CloudRepository cloudRepository, LocalFileStore localFileStore) {
        return new DropboxManager(app, cloudRepository, localFileStore);
    }

    public GoogleDriveClient provideGoogleDriveClient(CloudRepository cloudRepository, LocalFileStore localFileStore) {
        return new GoogleDriveClient(app, cloudRepository, localFileStore);
    }

    public FirestoreClient provideFirestoreClient() {
        return new FirestoreClient();
    }

    public SchoolFileLoader provideSchoolFileLoader(CloudRepository cloudRepository, FirestoreClient firestoreClient) {
        return new SchoolFileLoader(cloudRepository, firestoreClient);
    }

    public RegistrationService provideRegistrationService() {
        // Registration goes through e-mail: the RegistrationService handed out is an EmailSender
        // built on the application.
        return new EmailSender(app);
    }
}
