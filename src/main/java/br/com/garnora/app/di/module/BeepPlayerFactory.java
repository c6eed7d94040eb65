/*
 * Lets the component ask ContextModule for a BeepPlayer through the Provider interface.
 * ContextModule builds a new BeepPlayer each time, so every get() returns a distinct one.
 */
package br.com.garnora.app.di.module;

import br.com.garnora.app.audio.BeepPlayer;
import br.com.garnora.app.di.ContextModule;

import dagger.internal.Preconditions;
import javax.inject.Provider;


/**
 * Supplies BeepPlayer from ContextModule.provideBeepPlayer on every get(); caching is left to the component.
 */
public final class BeepPlayerFactory implements Provider<BeepPlayer> {
  private final ContextModule module;

  public BeepPlayerFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public BeepPlayer get() {
    // checkNotNull fails with this message if the module ever returns null instead of a player.
    return Preconditions.checkNotNull(
        module.provideBeepPlayer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<BeepPlayer> create(ContextModule module) {
    return new BeepPlayerFactory(module);
  }
}
