/*
 * Adapts ServiceModule.provideSchoolRepository to a Provider. It needs four collaborators (a
 * Dropbox manager, a cloud repository, a Firestore client and a SchoolFileLoader), each reached
 * through its own Provider. A get() asks each provider once, in that order, and passes the values
 * to the module. A single call can therefore fan out into building the loader as well when its
 * provider does not cache.
 */
package br.com.garnora.app.di.module;

import br.com.garnora.app.attendance.SchoolRepository;
import br.com.garnora.app.di.ServiceModule;
import br.com.garnora.app.storage.DropboxManager;
import br.com.garnora.app.storage.FirestoreClient;
import br.com.garnora.app.storage.SchoolFileLoader;
import br.com.garnora.app.storage.repository.CloudRepository;

import dagger.internal.Preconditions;
import javax.inject.Provider;


/**
 * Supplies SchoolRepository from ServiceModule.provideSchoolRepository on every get(); caching is left to the component.
 */
public final class SchoolRepositoryFactory implements Provider<SchoolRepository> {
  private final ServiceModule module;

  private final Provider<DropboxManager> dropboxManagerProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  private final Provider<FirestoreClient> firestoreClientProvider;

  private final Provider<SchoolFileLoader> schoolFileLoaderProvider;

  public SchoolRepositoryFactory(ServiceModule module, Provider<DropboxManager> dropboxManagerProvider, Provider<CloudRepository> cloudRepositoryProvider, Provider<FirestoreClient> firestoreClientProvider, Provider<SchoolFileLoader> schoolFileLoaderProvider) {
    this.module = module;
    this.dropboxManagerProvider = dropboxManagerProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.firestoreClientProvider = firestoreClientProvider;
    this.schoolFileLoaderProvider = schoolFileLoaderProvider;
  }

  @Override
  public SchoolRepository get() {
    // The Dropbox manager is resolved first and the school file loader last. If any provider
    // throws, the module is not called, and a null repository throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideSchoolRepository(dropboxManagerProvider.get(), cloudRepositoryProvider.get(), firestoreClientProvider.get(), schoolFileLoaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory mirroring the constructor, typed as the Provider interface.
   */
  public static Provider<SchoolRepository> create(ServiceModule module, Provider<DropboxManager> dropboxManagerProvider, Provider<CloudRepository> cloudRepositoryProvider, Provider<FirestoreClient> firestoreClientProvider, Provider<SchoolFileLoader> schoolFileLoaderProvider) {
    return new SchoolRepositoryFactory(module, dropboxManagerProvider, cloudRepositoryProvider, firestoreClientProvider, schoolFileLoaderProvider);
  }
}
