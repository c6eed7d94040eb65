/*
 * Fills AddEmailDialog's validator field from a Provider by writing the field directly, which is
 * why that field is package-visible rather than private. Each injectMembers call asks the provider
 * again.
 */
package br.com.garnora.app.dialog;

import br.com.garnora.app.validation.FormValidator;
import dagger.MembersInjector;
import javax.inject.Provider;



public final class AddEmailDialogMembersInjector implements MembersInjector<AddEmailDialog> {
  private final Provider<FormValidator> validatorProvider;

  public AddEmailDialogMembersInjector(Provider<FormValidator> validatorProvider) {  
    this.validatorProvider = validatorProvider;
  }

  public static MembersInjector<AddEmailDialog> create(Provider<FormValidator> validatorProvider) {  
      return new AddEmailDialogMembersInjector(validatorProvider);
    }

  @Override
  public void injectMembers(AddEmailDialog instance) {  
    // A null dialog fails fast with this message instead of failing at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.validator = validatorProvider.get();
  }
}
