package br.com.garnora.app.di.module;

import br.com.garnora.app.di.PreferencesModule;
import br.com.garnora.app.storage.DropboxManager;
import br.com.garnora.app.storage.repository.CloudRepository;
import br.com.garnora.app.storage.repository.LocalFileStore;

import dagger.internal.Preconditions;

import e.a.a_2;

/**
 * Supplies DropboxManager from PreferencesModule.provideDropboxManager on every get(); caching is left to the component.
 */
public final class DropboxManagerFactory implements a_2<DropboxManager> {
  private final PreferencesModule module;

  private final a_2<CloudRepository> cloudRepositoryProvider;

  private final a_2<LocalFileStore> localFileStoreProvider;

  public DropboxManagerFactory(PreferencesModule module, a_2<CloudRepository> cloudRepositoryProvider, a_2<LocalFileStore> localFileStoreProvider) {
    this.module = module;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.localFileStoreProvider = localFileStoreProvider;
  }

  @Override
  public DropboxManager get() {
    return Preconditions.checkNotNull(
        module.provideDropboxManager(cloudRepositoryProvider.get(), localFileStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<DropboxManager> create(PreferencesModule module, a_2<CloudRepository> cloudRepositoryProvider, a_2<LocalFileStore> localFileStoreProvider) {
    return new DropboxManagerFactory(module, cloudRepositoryProvider, localFileStoreProvider);
  }
}
