/*
 * Adapts PreferencesModule.provideLocalFileStore to a Provider of LocalFileStore, the store that
 * several other factories in this package take as a dependency. Each get() calls the module once
 * and checks the result.
 */
package br.com.garnora.app.di.module;

import br.com.garnora.app.di.PreferencesModule;
import br.com.garnora.app.storage.repository.LocalFileStore;

import dagger.internal.Preconditions;
import javax.inject.Provider;


/**
 * Supplies LocalFileStore from PreferencesModule.provideLocalFileStore on every get(); caching is left to the component.
 */
public final class LocalFileStoreFactory implements Provider<LocalFileStore> {
  private final PreferencesModule module;

  public LocalFileStoreFactory(PreferencesModule module) {
    this.module = module;
  }

  @Override
  public LocalFileStore get() {
    // A null store from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLocalFileStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<LocalFileStore> create(PreferencesModule module) {
    return new LocalFileStoreFactory(module);
  }
}
