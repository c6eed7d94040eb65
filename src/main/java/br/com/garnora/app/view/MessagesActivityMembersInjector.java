package br.com.garnora.app.view;

import br.com.garnora.app.attendance.MessageListRepository;

import c.b_2;

import e.a.a_2;

public final class MessagesActivityMembersInjector implements b_2<MessagesActivity> {
  private final a_2<MessageListRepository> presenterProvider;

  public MessagesActivityMembersInjector(a_2<MessageListRepository> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static b_2<MessagesActivity> create(a_2<MessageListRepository> presenterProvider) {  
      return new MessagesActivityMembersInjector(presenterProvider);
    }

  @Override
  public void a(MessagesActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
