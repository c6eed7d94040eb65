package br.com.garnora.app.di.module;

import br.com.garnora.app.database.DatabaseHelper;
import br.com.garnora.app.di.PreferencesModule;
import br.com.garnora.app.storage.PreferenceStore;
import br.com.garnora.app.storage.repository.CloudRepository;

import dagger.internal.Preconditions;

import e.a.a_2;

/**
 * Supplies CloudRepository from PreferencesModule.provideCloudRepository on every get(); caching is left to the component.
 */
public final class CloudRepositoryFactory implements a_2<CloudRepository> {
  private final PreferencesModule module;

  private final a_2<PreferenceStore> preferenceStoreProvider;

  private final a_2<DatabaseHelper> databaseHelperProvider;

  public CloudRepositoryFactory(PreferencesModule module, a_2<PreferenceStore> preferenceStoreProvider, a_2<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public CloudRepository get() {
    return Preconditions.checkNotNull(
        module.provideCloudRepository(preferenceStoreProvider.get(), databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<CloudRepository> create(PreferencesModule module, a_2<PreferenceStore> preferenceStoreProvider, a_2<DatabaseHelper> databaseHelperProvider) {
    return new CloudRepositoryFactory(module, preferenceStoreProvider, databaseHelperProvider);
  }
}
