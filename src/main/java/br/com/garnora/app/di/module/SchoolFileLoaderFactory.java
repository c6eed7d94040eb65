/*
 * Adapts PreferencesModule.provideSchoolFileLoader to a Provider. It holds providers for a
 * CloudRepository and a FirestoreClient, and each get() takes one of each and passes them to the
 * module. Whether those two are shared between loaders depends on the providers the component
 * supplies.
 */
package br.com.garnora.app.di.module;

import br.com.garnora.app.di.PreferencesModule;
import br.com.garnora.app.storage.FirestoreClient;
import br.com.garnora.app.storage.SchoolFileLoader;
import br.com.garnora.app.storage.repository.CloudRepository;

import dagger.internal.Preconditions;
import javax.inject.Provider;


/**
 * Supplies SchoolFileLoader from PreferencesModule.provideSchoolFileLoader on every get(); caching is left to the component.
 */
public final class SchoolFileLoaderFactory implements Provider<SchoolFileLoader> {
  private final PreferencesModule module;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  private final Provider<FirestoreClient> firestoreClientProvider;

  public SchoolFileLoaderFactory(PreferencesModule module, Provider<CloudRepository> cloudRepositoryProvider, Provider<FirestoreClient> firestoreClientProvider) {
    this.module = module;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.firestoreClientProvider = firestoreClientProvider;
  }

  @Override
  public SchoolFileLoader get() {
    // The cloud repository is fetched before the Firestore client because arguments evaluate left
    // to right. A null loader throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSchoolFileLoader(cloudRepositoryProvider.get(), firestoreClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<SchoolFileLoader> create(PreferencesModule module, Provider<CloudRepository> cloudRepositoryProvider, Provider<FirestoreClient> firestoreClientProvider) {
    return new SchoolFileLoaderFactory(module, cloudRepositoryProvider, firestoreClientProvider);
  }
}
