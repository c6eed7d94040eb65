/*
 * Adapts ContextModule.provideDeviceInfo to a Provider of DeviceInfo. With no dependencies, each
 * get() is one module call checked for null.
 */
package br.com.garnora.app.di.module;

import br.com.garnora.app.device.DeviceInfo;
import br.com.garnora.app.di.ContextModule;

import dagger.internal.Preconditions;
import javax.inject.Provider;


/**
 * Supplies DeviceInfo from ContextModule.provideDeviceInfo on every get(); caching is left to the component.
 */
public final class SettingsFactory implements Provider<DeviceInfo> {
  private final ContextModule module;

  public SettingsFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public DeviceInfo get() {
    // A null DeviceInfo from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDeviceInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<DeviceInfo> create(ContextModule module) {
    return new SettingsFactory(module);
  }
}
