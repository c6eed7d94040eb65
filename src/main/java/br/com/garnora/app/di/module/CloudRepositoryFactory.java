/*
 * Adapts PreferencesModule.provideCloudRepository to the Provider interface. It holds providers
 * for the two inputs rather than the inputs themselves, so they are resolved only when get() is
 * called.
 */
package br.com.garnora.app.di.module;

import br.com.garnora.app.database.DatabaseHelper;
import br.com.garnora.app.di.PreferencesModule;
import br.com.garnora.app.storage.PreferenceStore;
import br.com.garnora.app.storage.repository.CloudRepository;

import dagger.internal.Preconditions;
import javax.inject.Provider;


/**
 * Supplies CloudRepository from PreferencesModule.provideCloudRepository on every get(); caching is left to the component.
 */
public final class CloudRepositoryFactory implements Provider<CloudRepository> {
  private final PreferencesModule module;

  /**
   * Asked again on every get(), so whether the repositories share one store depends on this
   * provider.
   */
  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public CloudRepositoryFactory(PreferencesModule module, Provider<PreferenceStore> preferenceStoreProvider, Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public CloudRepository get() {
    // Fetches the preference store first, then the database helper, and passes both to the module.
    // With PreferencesModule as shown, each call yields a new UserLocalRepository, and a null
    // result fails with this message.
    return Preconditions.checkNotNull(
        module.provideCloudRepository(preferenceStoreProvider.get(), databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor, typed as a plain Provider.
   */
  public static Provider<CloudRepository> create(PreferencesModule module, Provider<PreferenceStore> preferenceStoreProvider, Provider<DatabaseHelper> databaseHelperProvider) {
    return new CloudRepositoryFactory(module, preferenceStoreProvider, databaseHelperProvider);
  }
}
