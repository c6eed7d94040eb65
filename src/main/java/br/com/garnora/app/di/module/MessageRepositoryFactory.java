/*
 * Adapts ServiceModule.provideMessageRepository to a Provider. The repository is built from five
 * collaborators (local file store, Dropbox manager, registration service, cloud repository and
 * Firestore client), each held as its own Provider so the component decides which of them are
 * shared. Each get() asks every provider once, in the module method's parameter order, then
 * null-checks the result.
 */
package br.com.garnora.app.di.module;

import br.com.garnora.app.attendance.MessageRepository;
import br.com.garnora.app.di.ServiceModule;
import br.com.garnora.app.storage.DropboxManager;
import br.com.garnora.app.storage.FirestoreClient;
import br.com.garnora.app.storage.repository.CloudRepository;
import br.com.garnora.app.storage.repository.LocalFileStore;
import br.com.garnora.app.storage.repository.RegistrationService;

import dagger.internal.Preconditions;
import javax.inject.Provider;


/**
 * Supplies MessageRepository from ServiceModule.provideMessageRepository on every get(); caching is left to the component.
 */
public final class MessageRepositoryFactory implements Provider<MessageRepository> {
  private final ServiceModule module;

  private final Provider<LocalFileStore> localFileStoreProvider;

  private final Provider<DropboxManager> dropboxManagerProvider;

  private final Provider<RegistrationService> registrationServiceProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  private final Provider<FirestoreClient> firestoreClientProvider;

  public MessageRepositoryFactory(ServiceModule module, Provider<LocalFileStore> localFileStoreProvider, Provider<DropboxManager> dropboxManagerProvider, Provider<RegistrationService> registrationServiceProvider, Provider<CloudRepository> cloudRepositoryProvider, Provider<FirestoreClient> firestoreClientProvider) {
    this.module = module;
    this.localFileStoreProvider = localFileStoreProvider;
    this.dropboxManagerProvider = dropboxManagerProvider;
    this.registrationServiceProvider = registrationServiceProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.firestoreClientProvider = firestoreClientProvider;
  }

  @Override
  public MessageRepository get() {
    // Arguments are evaluated left to right, so localFileStoreProvider is asked first and
    // firestoreClientProvider last. An exception from any of them aborts the call before the
    // module runs, and a null repository throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMessageRepository(localFileStoreProvider.get(), dropboxManagerProvider.get(), registrationServiceProvider.get(), cloudRepositoryProvider.get(), firestoreClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, offered as a static factory that returns the Provider interface type.
   */
  public static Provider<MessageRepository> create(ServiceModule module, Provider<LocalFileStore> localFileStoreProvider, Provider<DropboxManager> dropboxManagerProvider, Provider<RegistrationService> registrationServiceProvider, Provider<CloudRepository> cloudRepositoryProvider, Provider<FirestoreClient> firestoreClientProvider) {
    return new MessageRepositoryFactory(module, localFileStoreProvider, dropboxManagerProvider, registrationServiceProvider, cloudRepositoryProvider, firestoreClientProvider);
  }
}
