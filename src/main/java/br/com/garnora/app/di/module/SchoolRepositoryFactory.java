package br.com.garnora.app.di.module;

import br.com.garnora.app.attendance.SchoolRepository;
import br.com.garnora.app.di.ServiceModule;
import br.com.garnora.app.storage.DropboxManager;
import br.com.garnora.app.storage.FirestoreClient;
import br.com.garnora.app.storage.SchoolFileLoader;
import br.com.garnora.app.storage.repository.CloudRepository;

import dagger.internal.Preconditions;

import e.a.a_2;

/**
 * Supplies SchoolRepository from ServiceModule.provideSchoolRepository on every get(); caching is left to the component.
 */
public final class SchoolRepositoryFactory implements a_2<SchoolRepository> {
  private final ServiceModule module;

  private final a_2<DropboxManager> dropboxManagerProvider;

  private final a_2<CloudRepository> cloudRepositoryProvider;

  private final a_2<FirestoreClient> firestoreClientProvider;

  private final a_2<SchoolFileLoader> schoolFileLoaderProvider;

  public SchoolRepositoryFactory(ServiceModule module, a_2<DropboxManager> dropboxManagerProvider, a_2<CloudRepository> cloudRepositoryProvider, a_2<FirestoreClient> firestoreClientProvider, a_2<SchoolFileLoader> schoolFileLoaderProvider) {
    this.module = module;
    this.dropboxManagerProvider = dropboxManagerProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.firestoreClientProvider = firestoreClientProvider;
    this.schoolFileLoaderProvider = schoolFileLoaderProvider;
  }

  @Override
  public SchoolRepository get() {
    return Preconditions.checkNotNull(
        module.provideSchoolRepository(dropboxManagerProvider.get(), cloudRepositoryProvider.get(), firestoreClientProvider.get(), schoolFileLoaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<SchoolRepository> create(ServiceModule module, a_2<DropboxManager> dropboxManagerProvider, a_2<CloudRepository> cloudRepositoryProvider, a_2<FirestoreClient> firestoreClientProvider, a_2<SchoolFileLoader> schoolFileLoaderProvider) {
    return new SchoolRepositoryFactory(module, dropboxManagerProvider, cloudRepositoryProvider, firestoreClientProvider, schoolFileLoaderProvider);
  }
}
