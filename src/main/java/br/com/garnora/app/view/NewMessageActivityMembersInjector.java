package br.com.garnora.app.view;

import br.com.garnora.app.attendance.SchoolRepository;

import c.b_2;

import e.a.a_2;

public final class NewMessageActivityMembersInjector implements b_2<NewMessageActivity> {
  private final a_2<SchoolRepository> presenterProvider;

  public NewMessageActivityMembersInjector(a_2<SchoolRepository> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static b_2<NewMessageActivity> create(a_2<SchoolRepository> presenterProvider) {  
      return new NewMessageActivityMembersInjector(presenterProvider);
    }

  @Override
  public void a(NewMessageActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, so NewMessageActivity.presenter must stay non-private.
    instance.presenter = presenterProvider.get();
  }

  
}
