package br.com.garnora.app.di.module;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import e.a.a_2;

/**
 * Supplies the Gson from DatabaseModule.provideSerializer on every get(); caching is left to the component.
 */
public final class ContextProvider implements a_2<Gson> {
  private final DatabaseModule module;

  public ContextProvider(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideSerializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<Gson> create(DatabaseModule module) {
    return new ContextProvider(module);
  }
}
