/*
 * Adapts NetworkModule's provideDialogFactory to the javax.inject Provider interface so a
 * component can ask for a DialogFactory when it needs one. It holds only the module, and each
 * get() calls the module again and rejects a null result.
 */
package br.com.garnora.app.di.module;

import br.com.garnora.app.di.NetworkModule;
import br.com.garnora.app.storage.DialogFactory;

import dagger.internal.Preconditions;
import javax.inject.Provider;


/**
 * Supplies DialogFactory from NetworkModule.provideDialogFactory on every get(); caching is left to the component.
 */
public final class DialogFactoryProvider implements Provider<DialogFactory> {
  private final NetworkModule module;

  public DialogFactoryProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public DialogFactory get() {
    // Dagger's Preconditions.checkNotNull throws NullPointerException with this message when the
    // module returns null.
    return Preconditions.checkNotNull(
        module.provideDialogFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<DialogFactory> create(NetworkModule module) {
    return new DialogFactoryProvider(module);
  }
}
