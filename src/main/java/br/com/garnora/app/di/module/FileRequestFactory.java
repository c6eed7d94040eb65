/*
 * Adapts NetworkModule.provideFormValidator to a Provider of FormValidator. It has no dependencies
 * of its own, so each get() is one module call followed by a null check.
 */
package br.com.garnora.app.di.module;

import br.com.garnora.app.di.NetworkModule;
import br.com.garnora.app.validation.FormValidator;

import dagger.internal.Preconditions;
import javax.inject.Provider;


/**
 * Supplies FormValidator from NetworkModule.provideFormValidator on every get(); caching is left to the component.
 */
public final class FileRequestFactory implements Provider<FormValidator> {
  private final NetworkModule module;

  public FileRequestFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public FormValidator get() {
    // A null validator from the module raises NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideFormValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<FormValidator> create(NetworkModule module) {
    return new FileRequestFactory(module);
  }
}
