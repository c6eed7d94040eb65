package br.com.garnora.app.di.module;

import br.com.garnora.app.audio.BeepPlayer;
import br.com.garnora.app.di.ContextModule;

import dagger.internal.Preconditions;

import e.a.a_2;

/**
 * Supplies BeepPlayer from ContextModule.provideBeepPlayer on every get(); caching is left to the component.
 */
public final class BeepPlayerFactory implements a_2<BeepPlayer> {
  private final ContextModule module;

  public BeepPlayerFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public BeepPlayer get() {
    return Preconditions.checkNotNull(
        module.provideBeepPlayer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<BeepPlayer> create(ContextModule module) {
    return new BeepPlayerFactory(module);
  }
}
