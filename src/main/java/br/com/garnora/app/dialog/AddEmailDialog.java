/*
 * Collects an e-mail address in an AlertDialog. The FormValidator injected in onAttach gets one
 * address rule in onCreateDialog, and OK clicks go to onOk. onOk validates the input, then passes
 * the trimmed address to deliverResult under the action code from the fragment arguments.
 */
package br.com.garnora.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import b.c.a.b_2;

import br.com.garnora.app.GarnoRaApp;
import br.com.garnora.app.R;
import br.com.garnora.app.validation.FormValidator;
import br.com.garnora.app.validation.ViewNotSupportedException;

import javax.inject.Inject;

/**
 * Asks for an e-mail address. OK with a valid address reports ARG_ACTION with the address under
 * ARG_REASON; an invalid one shows the field's error and keeps the dialog open.
 */
public class AddEmailDialog extends b_2 {

    static final String ARG_ACTION = "ARG_ACTION";
    static final String ARG_REASON = "ARG_REASON";

    @Inject FormValidator validator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((GarnoRaApp) requireActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_add_email, null);
        EditText email = view.findViewById(R.id.txt_email);
        // Clearing first drops any rules an earlier onCreateDialog call left on this validator, so
        // a recreated dialog does not check a stale EditText.
        validator.clearRules();
        // The rule trims before matching, so leading or trailing spaces do not fail it. onOk trims
        // again when it builds the result, so the stored text is exactly what was checked.
        validator.addRule(email, v -> Patterns.EMAIL_ADDRESS.matcher(
                ((EditText) v).getText().toString().trim()).matches(), R.string.dialog_email_invalid);

        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_email_title)
                .setView(view)
                .setPositiveButton(R.string.dialog_ok, null)
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
        // The OK listener is set once shown, so an invalid address does not close the dialog.
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(button -> onOk(dialog, email)));
        return dialog;
    }

    private void onOk(AlertDialog dialog, EditText email) {
        try {
            if (!validator.validate()) {
                return;
            }
        } catch (ViewNotSupportedException e) {
            // A ViewNotSupportedException is rethrown as IllegalStateException, so an unsupported
            // view crashes instead of letting the input through unchecked.
            throw new IllegalStateException(e);
        }
        Bundle result = new Bundle();
        result.putString(ARG_REASON, email.getText().toString().trim());
        // getInt yields 0 if ARG_ACTION is missing, and requireArguments throws if the dialog has
        // no arguments at all.
        deliverResult(requireArguments().getInt(ARG_ACTION), result);
        // The dialog is dismissed by hand because the replaced OK listener no longer closes it.
        dialog.dismiss();
    }
}
