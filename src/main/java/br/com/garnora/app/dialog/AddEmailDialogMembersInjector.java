package br.com.garnora.app.dialog;

import br.com.garnora.app.validation.FormValidator;

import c.b_2;

import e.a.a_2;

public final class AddEmailDialogMembersInjector implements b_2<AddEmailDialog> {
  private final a_2<FormValidator> validatorProvider;

  public AddEmailDialogMembersInjector(a_2<FormValidator> validatorProvider) {  
    this.validatorProvider = validatorProvider;
  }

  public static b_2<AddEmailDialog> create(a_2<FormValidator> validatorProvider) {  
      return new AddEmailDialogMembersInjector(validatorProvider);
    }

  @Override
  public void a(AddEmailDialog instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.validator = validatorProvider.get();
  }
}
