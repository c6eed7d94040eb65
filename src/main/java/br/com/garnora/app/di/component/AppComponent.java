/*
 * Declares one inject method for each app class that receives dependencies: the application,
 * several screens and several dialogs. DaggerAppComponent implements these methods. A call fills
 * the given object's fields, or does nothing for types that have no injector.
 */
package br.com.garnora.app.di.component;

import br.com.garnora.app.GarnoRaApp;
import br.com.garnora.app.dialog.AddEmailDialog;
import br.com.garnora.app.dialog.PasswordDialog;
import br.com.garnora.app.dialog.SelectEarlyReasonDialog;
import br.com.garnora.app.dialog.SelectNotesDialog;
import br.com.garnora.app.view.BarcodeCaptureActivity;
import br.com.garnora.app.view.ConfigurationActivity;
import br.com.garnora.app.view.FilesActivity;
import br.com.garnora.app.view.MessagesActivity;
import br.com.garnora.app.view.NewMessageActivity;
import br.com.garnora.app.view.SchoolsActivity;

/**
 * Injeção de dependência para as classes do app.
 */
public interface AppComponent {

    void inject(GarnoRaApp app);

    void inject(BarcodeCaptureActivity mView);
    void inject(SelectEarlyReasonDialog mView);
    void inject(SelectNotesDialog mView);

    void inject(MessagesActivity mView);
    void inject(NewMessageActivity mView);

    void inject(SchoolsActivity mView);
    void inject(FilesActivity mView);
    void inject(AddEmailDialog mView);

    void inject(ConfigurationActivity mView);
    void inject(PasswordDialog mView);
}
