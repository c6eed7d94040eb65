/*
 * Builds a GoogleDriveClient for injection by asking its two providers for a CloudRepository and a
 * LocalFileStore on each get() and handing both to the preferences module, so each client gets
 * whatever those providers return at that moment.
 */
package br.com.garnora.app.di.module;

import br.com.garnora.app.di.PreferencesModule;
import br.com.garnora.app.storage.GoogleDriveClient;
import br.com.garnora.app.storage.repository.CloudRepository;
import br.com.garnora.app.storage.repository.LocalFileStore;

import dagger.internal.Preconditions;
import javax.inject.Provider;


/**
 * Supplies GoogleDriveClient from PreferencesModule.provideGoogleDriveClient on every get(); caching is left to the component.
 */
public final class GoogleDriveFactory implements Provider<GoogleDriveClient> {
  private final PreferencesModule module;

  /**
   * Held as providers rather than values, so they are resolved only when get() runs.
   */
  private final Provider<CloudRepository> cloudRepositoryProvider;

  private final Provider<LocalFileStore> localFileStoreProvider;

  public GoogleDriveFactory(PreferencesModule module, Provider<CloudRepository> cloudRepositoryProvider, Provider<LocalFileStore> localFileStoreProvider) {
    this.module = module;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.localFileStoreProvider = localFileStoreProvider;
  }

  @Override
  public GoogleDriveClient get() {
    // The repository is fetched before the file store, and a null client from the module fails
    // here with this message instead of reaching a caller.
    return Preconditions.checkNotNull(
        module.provideGoogleDriveClient(cloudRepositoryProvider.get(), localFileStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, with the same three arguments in the same order.
   */
  public static Provider<GoogleDriveClient> create(PreferencesModule module, Provider<CloudRepository> cloudRepositoryProvider, Provider<LocalFileStore> localFileStoreProvider) {
    return new GoogleDriveFactory(module, cloudRepositoryProvider, localFileStoreProvider);
  }
}
