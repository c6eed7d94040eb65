package br.com.garnora.app.di.module;

import br.com.garnora.app.database.DatabaseHelper;

import dagger.internal.Preconditions;

import e.a.a_2;

/**
 * Supplies DatabaseHelper from DatabaseModule.provideDatabaseHelper on every get(); caching is left to the component.
 */
public final class DatabaseFactory implements a_2<DatabaseHelper> {
  private final DatabaseModule module;

  public DatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public DatabaseHelper get() {
    return Preconditions.checkNotNull(
        module.provideDatabaseHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<DatabaseHelper> create(DatabaseModule module) {
    return new DatabaseFactory(module);
  }
}
