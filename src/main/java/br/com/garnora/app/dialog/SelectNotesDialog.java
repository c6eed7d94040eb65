/*
 * Collects entry or exit notes from two checkboxes and a text field. The OK listener reads the
 * action code and registry entry type from the fragment arguments, builds the result from the
 * widgets' current state and hands it to deliverResult.
 */
package br.com.garnora.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import b.c.a.b_2;

import br.com.garnora.app.GarnoRaApp;
import br.com.garnora.app.R;

/**
 * Notes for an entry or exit: no uniform, no student card and an optional typed registry. OK
 * reports NOTES_ARG_ACTION with them (ARG_BARCODE null when no registry is typed) and the
 * ARG_REGISTRY_ENTRY_TYPE it was given.
 */
public class SelectNotesDialog extends b_2 {

    static final String NOTES_ARG_ACTION = "NOTES_ARG_ACTION";
    static final String ARG_REGISTRY_ENTRY_TYPE = "ARG_REGISTRY_ENTRY_TYPE";
    /**
     * Both flags are written on every OK, so a caller reading them never gets the getBoolean
     * default in place of an answer.
     */
    static final String ARG_NO_UNIFORM = "ARG_NO_UNIFORM";
    static final String ARG_NO_STUDENT_CARD = "ARG_NO_STUDENT_CARD";
    static final String ARG_BARCODE = "ARG_BARCODE";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((GarnoRaApp) requireActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_select_notes, null);
        CheckBox noUniform = view.findViewById(R.id.chk_no_uniform);
        CheckBox noStudentCard = view.findViewById(R.id.chk_no_student_card);
        EditText registry = view.findViewById(R.id.txt_notes_registry);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_notes_title)
                .setView(view)
                .setPositiveButton(R.string.dialog_ok, (dialog, button) -> {
                    Bundle args = requireArguments();
                    // The text is trimmed so a field holding only spaces counts as empty.
                    String barcode = registry.getText().toString().trim();
                    Bundle result = new Bundle();
                    result.putBoolean(ARG_NO_UNIFORM, noUniform.isChecked());
                    result.putBoolean(ARG_NO_STUDENT_CARD, noStudentCard.isChecked());
                    // An empty registry is stored as null rather than as an empty string, so
                    // callers must null-check ARG_BARCODE. getString returns null for it in both
                    // the null and the absent case.
                    result.putString(ARG_BARCODE, barcode.isEmpty() ? null : barcode);
                    // getInt gives 0 when the caller passed no entry type, and that 0 is what gets
                    // copied into the result.
                    result.putInt(ARG_REGISTRY_ENTRY_TYPE, args.getInt(ARG_REGISTRY_ENTRY_TYPE));
                    // Because this listener is set through the builder, the dialog closes after OK
                    // without validating anything.
                    deliverResult(args.getInt(NOTES_ARG_ACTION), result);
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }
}
