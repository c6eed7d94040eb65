package br.com.garnora.app.di.module;

import br.com.garnora.app.attendance.MessageRepository;
import br.com.garnora.app.di.ServiceModule;
import br.com.garnora.app.storage.DropboxManager;
import br.com.garnora.app.storage.FirestoreClient;
import br.com.garnora.app.storage.repository.CloudRepository;
import br.com.garnora.app.storage.repository.LocalFileStore;
import br.com.garnora.app.storage.repository.RegistrationService;

import dagger.internal.Preconditions;

import e.a.a_2;

/**
 * Supplies MessageRepository from ServiceModule.provideMessageRepository on every get(); caching is left to the component.
 */
public final class MessageRepositoryFactory implements a_2<MessageRepository> {
  private final ServiceModule module;

  private final a_2<LocalFileStore> localFileStoreProvider;

  private final a_2<DropboxManager> dropboxManagerProvider;

  private final a_2<RegistrationService> registrationServiceProvider;

  private final a_2<CloudRepository> cloudRepositoryProvider;

  private final a_2<FirestoreClient> firestoreClientProvider;

  public MessageRepositoryFactory(ServiceModule module, a_2<LocalFileStore> localFileStoreProvider, a_2<DropboxManager> dropboxManagerProvider, a_2<RegistrationService> registrationServiceProvider, a_2<CloudRepository> cloudRepositoryProvider, a_2<FirestoreClient> firestoreClientProvider) {
    this.module = module;
    this.localFileStoreProvider = localFileStoreProvider;
    this.dropboxManagerProvider = dropboxManagerProvider;
    this.registrationServiceProvider = registrationServiceProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.firestoreClientProvider = firestoreClientProvider;
  }

  @Override
  public MessageRepository get() {
    return Preconditions.checkNotNull(
        module.provideMessageRepository(localFileStoreProvider.get(), dropboxManagerProvider.get(), registrationServiceProvider.get(), cloudRepositoryProvider.get(), firestoreClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<MessageRepository> create(ServiceModule module, a_2<LocalFileStore> localFileStoreProvider, a_2<DropboxManager> dropboxManagerProvider, a_2<RegistrationService> registrationServiceProvider, a_2<CloudRepository> cloudRepositoryProvider, a_2<FirestoreClient> firestoreClientProvider) {
    return new MessageRepositoryFactory(module, localFileStoreProvider, dropboxManagerProvider, registrationServiceProvider, cloudRepositoryProvider, firestoreClientProvider);
  }
}
