/*
 * Adapts ContextModule.provideVibrator to a Provider of the Android Vibrator. Each get() makes one
 * module call and rejects null.
 */
package br.com.garnora.app.di.module;

import android.os.Vibrator;

import br.com.garnora.app.di.ContextModule;

import dagger.internal.Preconditions;
import javax.inject.Provider;


/**
 * Supplies Vibrator from ContextModule.provideVibrator on every get(); caching is left to the component.
 */
public final class VibratorFactory implements Provider<Vibrator> {
  private final ContextModule module;

  public VibratorFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Vibrator get() {
    // checkNotNull turns a null Vibrator into a NullPointerException with this message instead of
    // handing null to consumers.
    return Preconditions.checkNotNull(
        module.provideVibrator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<Vibrator> create(ContextModule module) {
    return new VibratorFactory(module);
  }
}
