/*
 * Collects rules that each pair a view, a check and an error message resource, then validates them
 * all at once, showing or clearing an error on each view. Only TextInputLayout and EditText can
 * show errors, so any other view makes validate throw.
 */
package br.com.garnora.app.validation;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashSet;

public class FormValidator {

    private final Resources resources;

    /**
     * A HashSet, so rules run in no fixed order. ValidationRule defines no equals, so every added
     * rule is kept, even several for one view, and whichever runs last decides that view's error.
     */
    private HashSet<ValidationRule> rules;

    public FormValidator(Context context) {
        this.resources = context.getResources();
        this.rules = new HashSet<>();
    }

    private void clearError(View view) throws ViewNotSupportedException {

        if (view instanceof TextInputLayout) {
            ((TextInputLayout) view).setError(null);

        } else if (view instanceof EditText) {
            ((EditText) view).setError(null);

        } else {
            throw new ViewNotSupportedException(view);
        }
    }

    private void showError(View view, int messageId) throws ViewNotSupportedException {

        if (view instanceof TextInputLayout) {
            ((TextInputLayout) view).setError(resources.getString(messageId));

        } else if (view instanceof EditText) {
            ((EditText) view).setError(resources.getString(messageId));

        } else {
            throw new ViewNotSupportedException(view);
        }
    }

    public void clearRules() {
        rules.clear();
    }

    public void addRequiredRule(View view, int messageId) {
        addRule(view, FieldValidators::isValidView, messageId);
    }

    public void addRule(View view, ViewValidator validator, int messageId) {

        rules.add(
                new ValidationRule(view, validator, messageId)
        );
    }

    /**
     * Every rule is checked without stopping at the first failure, so all invalid fields show
     * their errors, and an empty set returns true. A ViewNotSupportedException from showError or
     * clearError stops the loop partway through.
     */
    public boolean validate() throws ViewNotSupportedException {

        boolean result = true;

        for (ValidationRule rule : rules) {

            View view = rule.getView();

            boolean valid = rule.getValidator().validate(view);

            if (!valid) {
                showError(view, rule.getMessageId());

            } else {
                clearError(view);
            }

            result &= valid;
        }

        return result;
    }
}
