/*
 * Fills a ConfigurationActivity's three injected fields from Dagger Providers. The injector keeps
 * one Provider per field, given once through the constructor or create. Each injectMembers call
 * asks every Provider for a value and writes it straight into the activity's dialogFactory,
 * presenter and googleDrive fields. Whether a screen gets a shared object or a new one depends
 * only on how each Provider is bound.
 */
package br.com.garnora.app.view;

import br.com.garnora.app.attendance.SessionManager;
import br.com.garnora.app.storage.DialogFactory;
import br.com.garnora.app.storage.GoogleDriveClient;
import dagger.MembersInjector;
import javax.inject.Provider;



public final class ConfigurationActivityMembersInjector implements MembersInjector<ConfigurationActivity> {
  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<SessionManager> presenterProvider;

  private final Provider<GoogleDriveClient> googleDriveProvider;

  public ConfigurationActivityMembersInjector(Provider<DialogFactory> dialogFactoryProvider, Provider<SessionManager> presenterProvider, Provider<GoogleDriveClient> googleDriveProvider) {  
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.presenterProvider = presenterProvider;
    this.googleDriveProvider = googleDriveProvider;
  }

  /**
   * create only wraps the constructor, for callers that want the result typed as a
   * MembersInjector.
   */
  public static MembersInjector<ConfigurationActivity> create(Provider<DialogFactory> dialogFactoryProvider, Provider<SessionManager> presenterProvider, Provider<GoogleDriveClient> googleDriveProvider) {  
      return new ConfigurationActivityMembersInjector(dialogFactoryProvider, presenterProvider, googleDriveProvider);
    }

  @Override
  public void injectMembers(ConfigurationActivity instance) {  
    // A null activity fails here with a NullPointerException before any Provider's get runs, so
    // nothing is asked for.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialogFactory = dialogFactoryProvider.get();
    instance.presenter = presenterProvider.get();
    instance.googleDrive = googleDriveProvider.get();
  }
}
