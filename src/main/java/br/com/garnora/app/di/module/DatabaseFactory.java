/*
 * Adapts DatabaseModule.provideDatabaseHelper to the Provider interface, so the component can
 * fetch the helper lazily through get().
 */
package br.com.garnora.app.di.module;

import br.com.garnora.app.database.DatabaseHelper;

import dagger.internal.Preconditions;
import javax.inject.Provider;


/**
 * Supplies DatabaseHelper from DatabaseModule.provideDatabaseHelper on every get(); caching is left to the component.
 */
public final class DatabaseFactory implements Provider<DatabaseHelper> {
  private final DatabaseModule module;

  public DatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public DatabaseHelper get() {
    // checkNotNull fails with this message if the module returns null instead of a helper.
    return Preconditions.checkNotNull(
        module.provideDatabaseHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<DatabaseHelper> create(DatabaseModule module) {
    return new DatabaseFactory(module);
  }
}
