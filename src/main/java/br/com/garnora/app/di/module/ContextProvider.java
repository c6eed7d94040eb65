package br.com.garnora.app.di.module;

import b.d.f.e_2;

import dagger.internal.Preconditions;

import e.a.a_2;

/**
 * Supplies e_2 from DatabaseModule.provideSerializer on every get(); caching is left to the component.
 */
public final class ContextProvider implements a_2<e_2> {
  private final DatabaseModule module;

  public ContextProvider(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public e_2 get() {
    return Preconditions.checkNotNull(
        module.provideSerializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<e_2> create(DatabaseModule module) {
    return new ContextProvider(module);
  }
}
