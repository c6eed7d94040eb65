package br.com.garnora.app.di.module;

import br.com.garnora.app.di.NetworkModule;
import br.com.garnora.app.validation.FormValidator;

import dagger.internal.Preconditions;

import e.a.a_2;

/**
 * Supplies FormValidator from NetworkModule.provideFormValidator on every get(); caching is left to the component.
 */
public final class FileRequestFactory implements a_2<FormValidator> {
  private final NetworkModule module;

  public FileRequestFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public FormValidator get() {
    return Preconditions.checkNotNull(
        module.provideFormValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<FormValidator> create(NetworkModule module) {
    return new FileRequestFactory(module);
  }
}
