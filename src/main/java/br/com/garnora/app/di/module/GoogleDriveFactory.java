package br.com.garnora.app.di.module;

import br.com.garnora.app.di.PreferencesModule;
import br.com.garnora.app.storage.GoogleDriveClient;
import br.com.garnora.app.storage.repository.CloudRepository;
import br.com.garnora.app.storage.repository.LocalFileStore;

import dagger.internal.Preconditions;

import e.a.a_2;

/**
 * Supplies GoogleDriveClient from PreferencesModule.provideGoogleDriveClient on every get(); caching is left to the component.
 */
public final class GoogleDriveFactory implements a_2<GoogleDriveClient> {
  private final PreferencesModule module;

  private final a_2<CloudRepository> cloudRepositoryProvider;

  private final a_2<LocalFileStore> localFileStoreProvider;

  public GoogleDriveFactory(PreferencesModule module, a_2<CloudRepository> cloudRepositoryProvider, a_2<LocalFileStore> localFileStoreProvider) {
    this.module = module;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.localFileStoreProvider = localFileStoreProvider;
  }

  @Override
  public GoogleDriveClient get() {
    return Preconditions.checkNotNull(
        module.provideGoogleDriveClient(cloudRepositoryProvider.get(), localFileStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<GoogleDriveClient> create(PreferencesModule module, a_2<CloudRepository> cloudRepositoryProvider, a_2<LocalFileStore> localFileStoreProvider) {
    return new GoogleDriveFactory(module, cloudRepositoryProvider, localFileStoreProvider);
  }
}
