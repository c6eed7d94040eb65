package br.com.garnora.app.view;

import br.com.garnora.app.attendance.MessageRepository;
import br.com.garnora.app.storage.DialogFactory;
import br.com.garnora.app.storage.GoogleDriveClient;

import c.b_2;

import e.a.a_2;

public final class FilesActivityMembersInjector implements b_2<FilesActivity> {
  private final a_2<MessageRepository> presenterProvider;

  private final a_2<DialogFactory> dialogFactoryProvider;

  private final a_2<GoogleDriveClient> googleDriveProvider;

  public FilesActivityMembersInjector(a_2<MessageRepository> presenterProvider, a_2<DialogFactory> dialogFactoryProvider, a_2<GoogleDriveClient> googleDriveProvider) {  
    this.presenterProvider = presenterProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.googleDriveProvider = googleDriveProvider;
  }

  public static b_2<FilesActivity> create(a_2<MessageRepository> presenterProvider, a_2<DialogFactory> dialogFactoryProvider, a_2<GoogleDriveClient> googleDriveProvider) {  
      return new FilesActivityMembersInjector(presenterProvider, dialogFactoryProvider, googleDriveProvider);
    }

  @Override
  public void a(FilesActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.dialogFactory = dialogFactoryProvider.get();
    instance.googleDrive = googleDriveProvider.get();
  }
}
