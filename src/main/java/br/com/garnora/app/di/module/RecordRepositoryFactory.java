package br.com.garnora.app.di.module;

import br.com.garnora.app.attendance.RecordRepository;
import br.com.garnora.app.di.ServiceModule;
import br.com.garnora.app.storage.FirestoreClient;
import br.com.garnora.app.storage.SchoolFileLoader;
import br.com.garnora.app.storage.repository.CloudRepository;
import br.com.garnora.app.storage.repository.LocalFileStore;

import dagger.internal.Preconditions;

import e.a.a_2;

/**
 * Supplies RecordRepository from ServiceModule.provideRecordRepository on every get(); caching is left to the component.
 */
public final class RecordRepositoryFactory implements a_2<RecordRepository> {
  private final ServiceModule module;

  private final a_2<LocalFileStore> localFileStoreProvider;

  private final a_2<CloudRepository> cloudRepositoryProvider;

  private final a_2<FirestoreClient> firestoreClientProvider;

  private final a_2<SchoolFileLoader> schoolFileLoaderProvider;

  public RecordRepositoryFactory(ServiceModule module, a_2<LocalFileStore> localFileStoreProvider, a_2<CloudRepository> cloudRepositoryProvider, a_2<FirestoreClient> firestoreClientProvider, a_2<SchoolFileLoader> schoolFileLoaderProvider) {
    this.module = module;
    this.localFileStoreProvider = localFileStoreProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.firestoreClientProvider = firestoreClientProvider;
    this.schoolFileLoaderProvider = schoolFileLoaderProvider;
  }

  @Override
  public RecordRepository get() {
    return Preconditions.checkNotNull(
        module.provideRecordRepository(localFileStoreProvider.get(), cloudRepositoryProvider.get(), firestoreClientProvider.get(), schoolFileLoaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<RecordRepository> create(ServiceModule module, a_2<LocalFileStore> localFileStoreProvider, a_2<CloudRepository> cloudRepositoryProvider, a_2<FirestoreClient> firestoreClientProvider, a_2<SchoolFileLoader> schoolFileLoaderProvider) {
    return new RecordRepositoryFactory(module, localFileStoreProvider, cloudRepositoryProvider, firestoreClientProvider, schoolFileLoaderProvider);
  }
}
