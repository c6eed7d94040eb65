/*
 * Fills a FilesActivity's presenter, dialogFactory and googleDrive fields from three Dagger
 * Providers held since construction. Each injectMembers call asks each Provider once, in that
 * order, and assigns the results directly, so the bindings decide whether objects are shared
 * between screens.
 */
package br.com.garnora.app.view;

import br.com.garnora.app.attendance.MessageRepository;
import br.com.garnora.app.storage.DialogFactory;
import br.com.garnora.app.storage.GoogleDriveClient;
import dagger.MembersInjector;
import javax.inject.Provider;



public final class FilesActivityMembersInjector implements MembersInjector<FilesActivity> {
  private final Provider<MessageRepository> presenterProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<GoogleDriveClient> googleDriveProvider;

  public FilesActivityMembersInjector(Provider<MessageRepository> presenterProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<GoogleDriveClient> googleDriveProvider) {  
    this.presenterProvider = presenterProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.googleDriveProvider = googleDriveProvider;
  }

  /**
   * create only wraps the constructor, for callers that want the MembersInjector type.
   */
  public static MembersInjector<FilesActivity> create(Provider<MessageRepository> presenterProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<GoogleDriveClient> googleDriveProvider) {  
      return new FilesActivityMembersInjector(presenterProvider, dialogFactoryProvider, googleDriveProvider);
    }

  @Override
  public void injectMembers(FilesActivity instance) {  
    // A null activity fails here before any Provider's get runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.dialogFactory = dialogFactoryProvider.get();
    instance.googleDrive = googleDriveProvider.get();
  }
}
