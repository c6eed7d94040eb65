/*
 * Each method creates one dialog, packs the given integers into a new Bundle under fixed string
 * keys, and attaches it with setArguments before returning the instance. No state is kept between
 * calls, so each dialog gets its own Bundle.
 */
package br.com.garnora.app.storage;

import android.os.Bundle;

import b.c.a.e_2;

import br.com.garnora.app.dialog.AddEmailDialog;
import br.com.garnora.app.dialog.PasswordDialog;
import br.com.garnora.app.dialog.SelectEarlyReasonDialog;
import br.com.garnora.app.dialog.SelectNotesDialog;
import br.com.garnora.app.enums.ArrivalStatus;

public class DialogFactory extends e_2 {

    public AddEmailDialog createAddEmailDialog(int action) {
        AddEmailDialog addEmailDialog = new AddEmailDialog();
        final Bundle args = new Bundle();
        // ARG_ACTION is the same key that createPasswordDialog uses for its action.
        args.putInt("ARG_ACTION", action);
        addEmailDialog.setArguments(args);
        return addEmailDialog;
    }

    public PasswordDialog createPasswordDialog(int action, int invalidAction) {
        PasswordDialog passwordDialog = new PasswordDialog();
        final Bundle args = new Bundle();
        args.putInt("ARG_ACTION", action);
        // Both codes travel in one Bundle under separate keys.
        args.putInt("ARG_INVALID_ACTION", invalidAction);
        passwordDialog.setArguments(args);

        return passwordDialog;
    }

    public SelectNotesDialog createSelectNotesDialog(int action, ArrivalStatus type) {
        SelectNotesDialog dialog = new SelectNotesDialog();
        final Bundle args = new Bundle();
        args.putInt("NOTES_ARG_ACTION", action);
        // The enum goes in as its integer code, so a null type throws NullPointerException before
        // any arguments are attached.
        args.putInt("ARG_REGISTRY_ENTRY_TYPE", type.getCode());
        dialog.setArguments(args);

        return dialog;
    }

    public SelectEarlyReasonDialog createEarlyReasonDialog(int action) {
        SelectEarlyReasonDialog dialog = new SelectEarlyReasonDialog();
        final Bundle args = new Bundle();
        // This dialog takes its action under EARLY_REASON_ARG_ACTION, not ARG_ACTION.
        args.putInt("EARLY_REASON_ARG_ACTION", action);
        dialog.setArguments(args);

        return dialog;
    }
}
