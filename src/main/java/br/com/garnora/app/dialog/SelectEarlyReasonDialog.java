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
 * Asks why students leave early. OK with a reason reports EARLY_REASON_ARG_ACTION with it under
 * ARG_REASON; an empty reason shows the field's error and keeps the dialog open.
 */
public class SelectEarlyReasonDialog extends b_2 {

    static final String EARLY_REASON_ARG_ACTION = "EARLY_REASON_ARG_ACTION";
    static final String ARG_REASON = "ARG_REASON";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((GarnoRaApp) requireActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_early_reason, null);
        EditText reason = view.findViewById(R.id.txt_reason);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_early_reason_title)
                .setView(view)
                .setPositiveButton(R.string.dialog_ok, null)
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
        // The OK listener is set once shown, so an empty reason does not close the dialog.
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(button -> {
                    String text = reason.getText().toString().trim();
                    if (text.isEmpty()) {
                        reason.setError(getString(R.string.dialog_early_reason_empty));
                        return;
                    }
                    Bundle result = new Bundle();
                    result.putString(ARG_REASON, text);
                    deliverResult(requireArguments().getInt(EARLY_REASON_ARG_ACTION), result);
                    dialog.dismiss();
                }));
        return dialog;
    }
}
