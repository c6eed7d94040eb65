/*
 * Adapts ServiceModule.provideRecordRepository to a Provider. The record repository depends on a
 * local file store, a cloud repository, a Firestore client and a SchoolFileLoader, each supplied
 * through its own Provider. Every get() draws one value from each, in that order, and passes them
 * to the module. Sharing between calls depends entirely on how those providers cache.
 */
package br.com.garnora.app.di.module;

import br.com.garnora.app.attendance.RecordRepository;
import br.com.garnora.app.di.ServiceModule;
import br.com.garnora.app.storage.FirestoreClient;
import br.com.garnora.app.storage.SchoolFileLoader;
import br.com.garnora.app.storage.repository.CloudRepository;
import br.com.garnora.app.storage.repository.LocalFileStore;

import dagger.internal.Preconditions;
import javax.inject.Provider;


/**
 * Supplies RecordRepository from ServiceModule.provideRecordRepository on every get(); caching is left to the component.
 */
public final class RecordRepositoryFactory implements Provider<RecordRepository> {
  private final ServiceModule module;

  private final Provider<LocalFileStore> localFileStoreProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  private final Provider<FirestoreClient> firestoreClientProvider;

  /**
   * If this is a SchoolFileLoaderFactory, resolving it also pulls a CloudRepository and a
   * FirestoreClient from that factory's own providers.
   */
  private final Provider<SchoolFileLoader> schoolFileLoaderProvider;

  public RecordRepositoryFactory(ServiceModule module, Provider<LocalFileStore> localFileStoreProvider, Provider<CloudRepository> cloudRepositoryProvider, Provider<FirestoreClient> firestoreClientProvider, Provider<SchoolFileLoader> schoolFileLoaderProvider) {
    this.module = module;
    this.localFileStoreProvider = localFileStoreProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.firestoreClientProvider = firestoreClientProvider;
    this.schoolFileLoaderProvider = schoolFileLoaderProvider;
  }

  @Override
  public RecordRepository get() {
    // Left-to-right evaluation means the file store is fetched first and the school file loader
    // last. A null repository throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRecordRepository(localFileStoreProvider.get(), cloudRepositoryProvider.get(), firestoreClientProvider.get(), schoolFileLoaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<RecordRepository> create(ServiceModule module, Provider<LocalFileStore> localFileStoreProvider, Provider<CloudRepository> cloudRepositoryProvider, Provider<FirestoreClient> firestoreClientProvider, Provider<SchoolFileLoader> schoolFileLoaderProvider) {
    return new RecordRepositoryFactory(module, localFileStoreProvider, cloudRepositoryProvider, firestoreClientProvider, schoolFileLoaderProvider);
  }
}
