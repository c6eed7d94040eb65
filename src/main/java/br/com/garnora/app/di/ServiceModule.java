/*
 * Builds a new repository or session object on each call from the dependencies handed in. These
 * are mostly the Dropbox manager, the cloud repository, the Firestore client, the local file store
 * and the school file loader. The module holds no fields, so each object's wiring depends only on
 * the arguments given.
 */
package br.com.garnora.app.di;

import br.com.garnora.app.GarnoRaApp;
import br.com.garnora.app.attendance.MessageListRepository;
import br.com.garnora.app.attendance.MessageRepository;
import br.com.garnora.app.attendance.RecordRepository;
import br.com.garnora.app.attendance.SchoolFileRepository;
import br.com.garnora.app.attendance.SchoolRepository;
import br.com.garnora.app.attendance.SessionManager;
import br.com.garnora.app.device.DeviceInfo;
import br.com.garnora.app.storage.DropboxManager;
import br.com.garnora.app.storage.FirestoreClient;
import br.com.garnora.app.storage.SchoolFileLoader;
import br.com.garnora.app.storage.repository.CloudRepository;
import br.com.garnora.app.storage.repository.LocalFileStore;
import br.com.garnora.app.storage.repository.RegistrationService;

/**
 * Provides the presenters the screens are injected with.
 */
public class ServiceModule {

    public ServiceModule() {
    }

    public ServiceModule(GarnoRaApp app) {
    }

    /**
     * Overloads provideSchoolRepository. This three-argument form returns a SchoolFileRepository,
     * while the four-argument form below returns a SchoolRepository that also takes the school
     * file loader. Java picks between them by the arguments passed.
     */
    public SchoolFileRepository provideSchoolRepository(DropboxManager dropboxManager, CloudRepository cloudRepository,
                                                        FirestoreClient firestoreClient) {
        return new SchoolFileRepository(dropboxManager, cloudRepository, firestoreClient);
    }

    public SchoolRepository provideSchoolRepository(DropboxManager dropboxManager, CloudRepository cloudRepository,
                                                    FirestoreClient firestoreClient, SchoolFileLoader schoolFileLoader) {
        return new SchoolRepository(dropboxManager, cloudRepository, firestoreClient, schoolFileLoader);
    }

    /**
     * The session manager also gets DeviceInfo, which reports the installed version name or null
     * when the package can't be read.
     */
    public SessionManager provideSessionManager(DropboxManager dropboxManager, CloudRepository cloudRepository,
                                                DeviceInfo deviceInfo) {
        return new SessionManager(dropboxManager, cloudRepository, deviceInfo);
    }

    public RecordRepository provideRecordRepository(LocalFileStore localFileStore, CloudRepository cloudRepository,
                                                    FirestoreClient firestoreClient, SchoolFileLoader schoolFileLoader) {
        // Records use the local file store rather than Dropbox, together with the cloud
        // repository, Firestore and the school file loader.
        return new RecordRepository(localFileStore, cloudRepository, firestoreClient, schoolFileLoader);
    }

    public MessageRepository provideMessageRepository(LocalFileStore localFileStore, DropboxManager dropboxManager,
                                                      RegistrationService registrationService,
                                                      CloudRepository cloudRepository, FirestoreClient firestoreClient) {
        // Takes the most inputs of any object here, including the RegistrationService, which
        // PreferencesModule provides as an EmailSender.
        return new MessageRepository(localFileStore, dropboxManager, registrationService, cloudRepository,
                firestoreClient);
    }

    public MessageListRepository provideMessageListRepository(CloudRepository cloudRepository,
                                                              FirestoreClient firestoreClient) {
        // The message list needs only the cloud repository and the Firestore client.
        return new MessageListRepository(cloudRepository, firestoreClient);
    }
}
