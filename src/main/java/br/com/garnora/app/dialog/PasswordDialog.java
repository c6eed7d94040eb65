/*
 * Prompts for a password and, on OK, compares it with the settings_password string resource. The
 * outcome goes to deliverResult under one of two action codes taken from the fragment arguments,
 * each with an empty bundle.
 */
package br.com.garnora.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import b.c.a.b_2;

import br.com.garnora.app.GarnoRaApp;
import br.com.garnora.app.R;

/**
 * Asks for the settings password (string resource settings_password). OK reports ARG_ACTION when
 * it is right, ARG_INVALID_ACTION when it is not.
 */
public class PasswordDialog extends b_2 {

    static final String ARG_ACTION = "ARG_ACTION";
    static final String ARG_INVALID_ACTION = "ARG_INVALID_ACTION";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((GarnoRaApp) requireActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_password, null);
        EditText password = view.findViewById(R.id.txt_password);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_password_title)
                .setView(view)
                .setPositiveButton(R.string.dialog_ok, (dialog, button) -> {
                    // The comparison is exact: there is no trimming and it is case-sensitive, so a
                    // trailing space makes the entry wrong.
                    boolean right = getString(R.string.settings_password)
                            .equals(password.getText().toString());
                    // This listener is given to the builder, so the dialog closes after either
                    // outcome. Callers tell success from failure only by the action code, and a
                    // missing key yields 0.
                    deliverResult(requireArguments().getInt(right ? ARG_ACTION : ARG_INVALID_ACTION),
                            new Bundle());
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }
}
