/*
 * Sets SchoolsActivity's presenter field from a Dagger provider, calling get once per
 * injectMembers; a null activity is rejected with NullPointerException, and create is a static
 * factory that does the same as the constructor.
 */
package br.com.garnora.app.view;

import br.com.garnora.app.attendance.SchoolFileRepository;
import dagger.MembersInjector;
import javax.inject.Provider;



public final class SchoolsActivityMembersInjector implements MembersInjector<SchoolsActivity> {
  private final Provider<SchoolFileRepository> presenterProvider;

  public SchoolsActivityMembersInjector(Provider<SchoolFileRepository> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SchoolsActivity> create(Provider<SchoolFileRepository> presenterProvider) {  
      return new SchoolsActivityMembersInjector(presenterProvider);
    }

  @Override
  public void injectMembers(SchoolsActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  
}
