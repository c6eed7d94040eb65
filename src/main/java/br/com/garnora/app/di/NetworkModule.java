/*
 * Builds a new DialogFactory and a FormValidator bound to the application on each call; the module
 * itself caches nothing.
 */
package br.com.garnora.app.di;

import br.com.garnora.app.GarnoRaApp;
import br.com.garnora.app.storage.DialogFactory;
import br.com.garnora.app.validation.FormValidator;

/**
 * Provides the dialog factory and the form validator.
 */
public class NetworkModule {

    private final GarnoRaApp app;

    public NetworkModule(GarnoRaApp app) {
        this.app = app;
    }

    public DialogFactory provideDialogFactory() {
        return new DialogFactory();
    }

    public FormValidator provideFormValidator() {
        return new FormValidator(app);
    }
}
