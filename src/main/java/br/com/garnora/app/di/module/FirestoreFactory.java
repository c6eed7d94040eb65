/*
 * Adapts PreferencesModule.provideFirestoreClient to a Provider. It needs no other dependencies,
 * so each get() is a single module call checked for null.
 */
package br.com.garnora.app.di.module;

import br.com.garnora.app.di.PreferencesModule;
import br.com.garnora.app.storage.FirestoreClient;

import dagger.internal.Preconditions;
import javax.inject.Provider;


/**
 * Supplies FirestoreClient from PreferencesModule.provideFirestoreClient on every get(); caching is left to the component.
 */
public final class FirestoreFactory implements Provider<FirestoreClient> {
  private final PreferencesModule module;

  public FirestoreFactory(PreferencesModule module) {
    this.module = module;
  }

  @Override
  public FirestoreClient get() {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(
        module.provideFirestoreClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<FirestoreClient> create(PreferencesModule module) {
    return new FirestoreFactory(module);
  }
}
