package br.com.garnora.app.di.module;

import br.com.garnora.app.di.NetworkModule;
import br.com.garnora.app.storage.DialogFactory;

import dagger.internal.Preconditions;

import e.a.a_2;

/**
 * Supplies DialogFactory from NetworkModule.provideDialogFactory on every get(); caching is left to the component.
 */
public final class DialogFactoryProvider implements a_2<DialogFactory> {
  private final NetworkModule module;

  public DialogFactoryProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public DialogFactory get() {
    return Preconditions.checkNotNull(
        module.provideDialogFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<DialogFactory> create(NetworkModule module) {
    return new DialogFactoryProvider(module);
  }
}
