package br.com.garnora.app.di.module;

import br.com.garnora.app.di.PreferencesModule;
import br.com.garnora.app.storage.repository.LocalFileStore;

import dagger.internal.Preconditions;

import e.a.a_2;

/**
 * Supplies LocalFileStore from PreferencesModule.provideLocalFileStore on every get(); caching is left to the component.
 */
public final class LocalFileStoreFactory implements a_2<LocalFileStore> {
  private final PreferencesModule module;

  public LocalFileStoreFactory(PreferencesModule module) {
    this.module = module;
  }

  @Override
  public LocalFileStore get() {
    return Preconditions.checkNotNull(
        module.provideLocalFileStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<LocalFileStore> create(PreferencesModule module) {
    return new LocalFileStoreFactory(module);
  }
}
