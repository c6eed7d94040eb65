/*
 * Adapts PreferencesModule.providePreferenceStore to a Provider. It takes a Provider of Gson for
 * the serializer the store is given, and each get() fetches a serializer and passes it to the
 * module.
 */
package br.com.garnora.app.di.module;

import com.google.gson.Gson;

import br.com.garnora.app.di.PreferencesModule;
import br.com.garnora.app.storage.PreferenceStore;

import dagger.internal.Preconditions;
import javax.inject.Provider;


/**
 * Supplies PreferenceStore from PreferencesModule.providePreferenceStore on every get(); caching is left to the component.
 */
public final class PreferenceStoreFactory implements Provider<PreferenceStore> {
  private final PreferencesModule module;

  private final Provider<Gson> serializerProvider;

  public PreferenceStoreFactory(PreferencesModule module, Provider<Gson> serializerProvider) {
    this.module = module;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public PreferenceStore get() {
    // The serializer is requested on every get(), so if its provider makes new instances, each
    // store gets its own Gson. A null store throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePreferenceStore(serializerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<PreferenceStore> create(PreferencesModule module, Provider<Gson> serializerProvider) {
    return new PreferenceStoreFactory(module, serializerProvider);
  }
}
