/*
 * Supplies SchoolFileRepository instances by taking a DropboxManager, a CloudRepository and a
 * FirestoreClient from three providers and passing them, in that order, to
 * ServiceModule.provideSchoolRepository. The constructor and create only store the module and
 * providers, so no dependency is resolved until get() runs. Each get() also calls get() on all
 * three providers.
 */
package br.com.garnora.app.di;

import br.com.garnora.app.attendance.SchoolFileRepository;
import br.com.garnora.app.storage.DropboxManager;
import br.com.garnora.app.storage.FirestoreClient;
import br.com.garnora.app.storage.repository.CloudRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for SchoolFileRepository. Each get() asks ServiceModule.provideSchoolRepository for an
 * instance and caches nothing itself.
 */
public final class DataManagerFactory implements Factory<SchoolFileRepository>, Provider<SchoolFileRepository> {
  private final ServiceModule module;

  private final Provider<DropboxManager> sessionStoreProvider;

  private final Provider<CloudRepository> configRepoProvider;

  private final Provider<FirestoreClient> apiServiceProvider;

  public DataManagerFactory(
      ServiceModule module,
      Provider<DropboxManager> sessionStoreProvider,
      Provider<CloudRepository> configRepoProvider,
      Provider<FirestoreClient> apiServiceProvider) {
    this.module = module;
    this.sessionStoreProvider = sessionStoreProvider;
    this.configRepoProvider = configRepoProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SchoolFileRepository get() {
    SchoolFileRepository provided =
        module.provideSchoolRepository(
            sessionStoreProvider.get(), configRepoProvider.get(), apiServiceProvider.get());
    // If the module returns null, this throws NullPointerException with this message, so callers
    // expecting a repository never receive null.
    Preconditions.checkNotNull(
        provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Provider<SchoolFileRepository> create(
      ServiceModule module,
      Provider<DropboxManager> sessionStoreProvider,
      Provider<CloudRepository> configRepoProvider,
      Provider<FirestoreClient> apiServiceProvider) {
    // Returns the factory typed as a Provider, so callers depend only on its get() contract.
    return new DataManagerFactory(
        module, sessionStoreProvider, configRepoProvider, apiServiceProvider);
  }
}
