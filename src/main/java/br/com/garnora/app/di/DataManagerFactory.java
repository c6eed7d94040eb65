package br.com.garnora.app.di;

import br.com.garnora.app.attendance.SchoolRepository2;
import br.com.garnora.app.storage.DropboxManager;
import br.com.garnora.app.storage.FirestoreClient;
import br.com.garnora.app.storage.repository.CloudRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for SchoolRepository2. Each get() asks AppModule.provideSchoolRepository for an
 * instance and caches nothing itself.
 */
public final class DataManagerFactory implements Factory<SchoolRepository2> {
  private final AppModule module;

  private final Provider<DropboxManager> sessionStoreProvider;

  private final Provider<CloudRepository> configRepoProvider;

  private final Provider<FirestoreClient> apiServiceProvider;

  public DataManagerFactory(
      AppModule module,
      Provider<DropboxManager> sessionStoreProvider,
      Provider<CloudRepository> configRepoProvider,
      Provider<FirestoreClient> apiServiceProvider) {
    this.module = module;
    this.sessionStoreProvider = sessionStoreProvider;
    this.configRepoProvider = configRepoProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SchoolRepository2 get() {
    // The three providers are resolved on every call, in the order provideSchoolRepository takes
    // its arguments.
    SchoolRepository2 provided =
        module.provideSchoolRepository(
            sessionStoreProvider.get(), configRepoProvider.get(), apiServiceProvider.get());
    // The @Provides method is not @Nullable, so a null result fails here instead of reaching
    // injected code.
    Preconditions.checkNotNull(
        provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<SchoolRepository2> create(
      AppModule module,
      Provider<DropboxManager> sessionStoreProvider,
      Provider<CloudRepository> configRepoProvider,
      Provider<FirestoreClient> apiServiceProvider) {
    return new DataManagerFactory(
        module, sessionStoreProvider, configRepoProvider, apiServiceProvider);
  }
}
