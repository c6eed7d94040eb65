/*
 * Adapts ServiceModule.provideSessionManager to a Provider. The session manager is built from a
 * Dropbox manager, a cloud repository and a DeviceInfo, each supplied through its own Provider.
 * Every get() draws one of each, left to right, and hands them to the module.
 */
package br.com.garnora.app.di.module;

import br.com.garnora.app.attendance.SessionManager;
import br.com.garnora.app.device.DeviceInfo;
import br.com.garnora.app.di.ServiceModule;
import br.com.garnora.app.storage.DropboxManager;
import br.com.garnora.app.storage.repository.CloudRepository;

import dagger.internal.Preconditions;
import javax.inject.Provider;


/**
 * Supplies SessionManager from ServiceModule.provideSessionManager on every get(); caching is left to the component.
 */
public final class SessionManagerFactory implements Provider<SessionManager> {
  private final ServiceModule module;

  private final Provider<DropboxManager> dropboxManagerProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  /**
   * SettingsFactory in this package is a Provider of this type, backed by
   * ContextModule.provideDeviceInfo.
   */
  private final Provider<DeviceInfo> deviceInfoProvider;

  public SessionManagerFactory(ServiceModule module, Provider<DropboxManager> dropboxManagerProvider, Provider<CloudRepository> cloudRepositoryProvider, Provider<DeviceInfo> deviceInfoProvider) {
    this.module = module;
    this.dropboxManagerProvider = dropboxManagerProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public SessionManager get() {
    // A failure in any dependency provider aborts the call before the module runs. A null manager
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSessionManager(dropboxManagerProvider.get(), cloudRepositoryProvider.get(), deviceInfoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<SessionManager> create(ServiceModule module, Provider<DropboxManager> dropboxManagerProvider, Provider<CloudRepository> cloudRepositoryProvider, Provider<DeviceInfo> deviceInfoProvider) {
    return new SessionManagerFactory(module, dropboxManagerProvider, cloudRepositoryProvider, deviceInfoProvider);
  }
}
