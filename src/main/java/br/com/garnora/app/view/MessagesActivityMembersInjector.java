/*
 * Fills a MessagesActivity's one presenter field from a Dagger Provider, asking the Provider anew
 * on every injectMembers call and rejecting a null activity before it is asked.
 */
package br.com.garnora.app.view;

import br.com.garnora.app.attendance.MessageListRepository;
import dagger.MembersInjector;
import javax.inject.Provider;



public final class MessagesActivityMembersInjector implements MembersInjector<MessagesActivity> {
  private final Provider<MessageListRepository> presenterProvider;

  public MessagesActivityMembersInjector(Provider<MessageListRepository> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  /**
   * create is the constructor behind the MembersInjector type.
   */
  public static MembersInjector<MessagesActivity> create(Provider<MessageListRepository> presenterProvider) {  
      return new MessagesActivityMembersInjector(presenterProvider);
    }

  @Override
  public void injectMembers(MessagesActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
