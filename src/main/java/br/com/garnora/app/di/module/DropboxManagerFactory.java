/*
 * Adapts PreferencesModule.provideDropboxManager to a Provider. The component supplies providers
 * for the CloudRepository and LocalFileStore that the manager is built from. Each get() takes one
 * value from each provider and hands both to the module, so whether those dependencies are shared
 * or new depends on the providers passed in.
 */
package br.com.garnora.app.di.module;

import br.com.garnora.app.di.PreferencesModule;
import br.com.garnora.app.storage.DropboxManager;
import br.com.garnora.app.storage.repository.CloudRepository;
import br.com.garnora.app.storage.repository.LocalFileStore;

import dagger.internal.Preconditions;
import javax.inject.Provider;


/**
 * Supplies DropboxManager from PreferencesModule.provideDropboxManager on every get(); caching is left to the component.
 */
public final class DropboxManagerFactory implements Provider<DropboxManager> {
  private final PreferencesModule module;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  private final Provider<LocalFileStore> localFileStoreProvider;

  public DropboxManagerFactory(PreferencesModule module, Provider<CloudRepository> cloudRepositoryProvider, Provider<LocalFileStore> localFileStoreProvider) {
    this.module = module;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.localFileStoreProvider = localFileStoreProvider;
  }

  @Override
  public DropboxManager get() {
    // Java evaluates arguments left to right, so the cloud repository is fetched before the local
    // store. A null manager becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDropboxManager(cloudRepositoryProvider.get(), localFileStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, for wiring code that works with Provider types.
   */
  public static Provider<DropboxManager> create(PreferencesModule module, Provider<CloudRepository> cloudRepositoryProvider, Provider<LocalFileStore> localFileStoreProvider) {
    return new DropboxManagerFactory(module, cloudRepositoryProvider, localFileStoreProvider);
  }
}
