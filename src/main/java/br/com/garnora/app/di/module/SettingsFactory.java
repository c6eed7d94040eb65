package br.com.garnora.app.di.module;

import br.com.garnora.app.device.DeviceInfo;
import br.com.garnora.app.di.ContextModule;

import dagger.internal.Preconditions;

import e.a.a_2;

/**
 * Supplies DeviceInfo from ContextModule.provideDeviceInfo on every get(); caching is left to the component.
 */
public final class SettingsFactory implements a_2<DeviceInfo> {
  private final ContextModule module;

  public SettingsFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public DeviceInfo get() {
    return Preconditions.checkNotNull(
        module.provideDeviceInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<DeviceInfo> create(ContextModule module) {
    return new SettingsFactory(module);
  }
}
