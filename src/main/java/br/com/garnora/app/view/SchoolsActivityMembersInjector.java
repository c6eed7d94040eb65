package br.com.garnora.app.view;

import br.com.garnora.app.attendance.SchoolFileRepository;

import c.b_2;

import e.a.a_2;

public final class SchoolsActivityMembersInjector implements b_2<SchoolsActivity> {
  private final a_2<SchoolFileRepository> presenterProvider;

  public SchoolsActivityMembersInjector(a_2<SchoolFileRepository> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static b_2<SchoolsActivity> create(a_2<SchoolFileRepository> presenterProvider) {  
      return new SchoolsActivityMembersInjector(presenterProvider);
    }

  @Override
  public void a(SchoolsActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, so SchoolsActivity.presenter must stay non-private.
    instance.presenter = presenterProvider.get();
  }

  
}
