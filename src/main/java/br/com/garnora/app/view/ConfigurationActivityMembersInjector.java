package br.com.garnora.app.view;

import br.com.garnora.app.attendance.SessionManager;
import br.com.garnora.app.storage.DialogFactory;
import br.com.garnora.app.storage.GoogleDriveClient;

import c.b_2;

import e.a.a_2;

public final class ConfigurationActivityMembersInjector implements b_2<ConfigurationActivity> {
  private final a_2<DialogFactory> dialogFactoryProvider;

  private final a_2<SessionManager> presenterProvider;

  private final a_2<GoogleDriveClient> googleDriveProvider;

  public ConfigurationActivityMembersInjector(a_2<DialogFactory> dialogFactoryProvider, a_2<SessionManager> presenterProvider, a_2<GoogleDriveClient> googleDriveProvider) {  
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.presenterProvider = presenterProvider;
    this.googleDriveProvider = googleDriveProvider;
  }

  public static b_2<ConfigurationActivity> create(a_2<DialogFactory> dialogFactoryProvider, a_2<SessionManager> presenterProvider, a_2<GoogleDriveClient> googleDriveProvider) {  
      return new ConfigurationActivityMembersInjector(dialogFactoryProvider, presenterProvider, googleDriveProvider);
    }

  @Override
  public void a(ConfigurationActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialogFactory = dialogFactoryProvider.get();
    instance.presenter = presenterProvider.get();
    instance.googleDrive = googleDriveProvider.get();
  }
}
