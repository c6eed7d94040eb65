/*
 * Holds one view, its validator, and the string resource id of the error shown when validation
 * fails. It has no setters.
 */
package br.com.garnora.app.validation;

import android.view.View;

public class ValidationRule {

    private ViewValidator validator;

    private int messageId;

    private View view;

    public ValidationRule(View view, ViewValidator validator, int messageId) {
        this.view = view;
        this.validator = validator;
        this.messageId = messageId;
    }

    public ViewValidator getValidator() {
        return validator;
    }

    public int getMessageId() {
        return messageId;
    }

    public View getView() {
        return view;
    }
}
