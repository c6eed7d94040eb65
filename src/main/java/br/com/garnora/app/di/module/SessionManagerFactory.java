package br.com.garnora.app.di.module;

import br.com.garnora.app.attendance.SessionManager;
import br.com.garnora.app.device.DeviceInfo;
import br.com.garnora.app.di.ServiceModule;
import br.com.garnora.app.storage.DropboxManager;
import br.com.garnora.app.storage.repository.CloudRepository;

import dagger.internal.Preconditions;

import e.a.a_2;

/**
 * Supplies SessionManager from ServiceModule.provideSessionManager on every get(); caching is left to the component.
 */
public final class SessionManagerFactory implements a_2<SessionManager> {
  private final ServiceModule module;

  private final a_2<DropboxManager> dropboxManagerProvider;

  private final a_2<CloudRepository> cloudRepositoryProvider;

  private final a_2<DeviceInfo> deviceInfoProvider;

  public SessionManagerFactory(ServiceModule module, a_2<DropboxManager> dropboxManagerProvider, a_2<CloudRepository> cloudRepositoryProvider, a_2<DeviceInfo> deviceInfoProvider) {
    this.module = module;
    this.dropboxManagerProvider = dropboxManagerProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public SessionManager get() {
    return Preconditions.checkNotNull(
        module.provideSessionManager(dropboxManagerProvider.get(), cloudRepositoryProvider.get(), deviceInfoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<SessionManager> create(ServiceModule module, a_2<DropboxManager> dropboxManagerProvider, a_2<CloudRepository> cloudRepositoryProvider, a_2<DeviceInfo> deviceInfoProvider) {
    return new SessionManagerFactory(module, dropboxManagerProvider, cloudRepositoryProvider, deviceInfoProvider);
  }
}
