package br.com.garnora.app.di.module;

import br.com.garnora.app.di.PreferencesModule;
import br.com.garnora.app.storage.FirestoreClient;
import br.com.garnora.app.storage.SchoolFileLoader;
import br.com.garnora.app.storage.repository.CloudRepository;

import dagger.internal.Preconditions;

import e.a.a_2;

/**
 * Supplies SchoolFileLoader from PreferencesModule.provideSchoolFileLoader on every get(); caching is left to the component.
 */
public final class SchoolFileLoaderFactory implements a_2<SchoolFileLoader> {
  private final PreferencesModule module;

  private final a_2<CloudRepository> cloudRepositoryProvider;

  private final a_2<FirestoreClient> firestoreClientProvider;

  public SchoolFileLoaderFactory(PreferencesModule module, a_2<CloudRepository> cloudRepositoryProvider, a_2<FirestoreClient> firestoreClientProvider) {
    this.module = module;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.firestoreClientProvider = firestoreClientProvider;
  }

  @Override
  public SchoolFileLoader get() {
    return Preconditions.checkNotNull(
        module.provideSchoolFileLoader(cloudRepositoryProvider.get(), firestoreClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<SchoolFileLoader> create(PreferencesModule module, a_2<CloudRepository> cloudRepositoryProvider, a_2<FirestoreClient> firestoreClientProvider) {
    return new SchoolFileLoaderFactory(module, cloudRepositoryProvider, firestoreClientProvider);
  }
}
