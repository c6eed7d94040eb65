package br.com.garnora.app.di.module;

import com.google.gson.Gson;

import br.com.garnora.app.di.PreferencesModule;
import br.com.garnora.app.storage.PreferenceStore;

import dagger.internal.Preconditions;

import e.a.a_2;

/**
 * Supplies PreferenceStore from PreferencesModule.providePreferenceStore on every get(); caching is left to the component.
 */
public final class PreferenceStoreFactory implements a_2<PreferenceStore> {
  private final PreferencesModule module;

  private final a_2<Gson> serializerProvider;

  public PreferenceStoreFactory(PreferencesModule module, a_2<Gson> serializerProvider) {
    this.module = module;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public PreferenceStore get() {
    return Preconditions.checkNotNull(
        module.providePreferenceStore(serializerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<PreferenceStore> create(PreferencesModule module, a_2<Gson> serializerProvider) {
    return new PreferenceStoreFactory(module, serializerProvider);
  }
}
