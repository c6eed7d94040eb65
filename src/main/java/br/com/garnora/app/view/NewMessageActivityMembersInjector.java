/*
 * Sets NewMessageActivity's presenter field from a Dagger provider, calling get once per
 * injectMembers; a null activity is rejected with NullPointerException, and create is a static
 * factory that does the same as the constructor.
 */
package br.com.garnora.app.view;

import br.com.garnora.app.attendance.SchoolRepository;
import dagger.MembersInjector;
import javax.inject.Provider;



public final class NewMessageActivityMembersInjector implements MembersInjector<NewMessageActivity> {
  private final Provider<SchoolRepository> presenterProvider;

  public NewMessageActivityMembersInjector(Provider<SchoolRepository> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewMessageActivity> create(Provider<SchoolRepository> presenterProvider) {  
      return new NewMessageActivityMembersInjector(presenterProvider);
    }

  @Override
  public void injectMembers(NewMessageActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  
}
