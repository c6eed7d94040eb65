/*
 * Adapts PreferencesModule.provideRegistrationService to a Provider. It takes no dependencies, so
 * each get() is one module call whose null result is rejected.
 */
package br.com.garnora.app.di.module;

import br.com.garnora.app.di.PreferencesModule;
import br.com.garnora.app.storage.repository.RegistrationService;

import dagger.internal.Preconditions;
import javax.inject.Provider;


/**
 * Supplies RegistrationService from PreferencesModule.provideRegistrationService on every get(); caching is left to the component.
 */
public final class RegistrationServiceFactory implements Provider<RegistrationService> {
  private final PreferencesModule module;

  public RegistrationServiceFactory(PreferencesModule module) {
    this.module = module;
  }

  @Override
  public RegistrationService get() {
    // A null service from the module raises NullPointerException with this message rather than
    // reaching whatever receives it.
    return Preconditions.checkNotNull(
        module.provideRegistrationService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<RegistrationService> create(PreferencesModule module) {
    return new RegistrationServiceFactory(module);
  }
}
