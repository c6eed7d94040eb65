package br.com.garnora.app.di.module;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import javax.inject.Provider;


/**
 * Supplies the Gson from DatabaseModule.provideSerializer on every get(); caching is left to the component.
 */
public final class ContextProvider implements Provider<Gson> {
  private final DatabaseModule module;

  public ContextProvider(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideSerializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<Gson> create(DatabaseModule module) {
    return new ContextProvider(module);
  }
}
