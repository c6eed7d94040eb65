/*
 * Single-method check on a view, implemented by FieldValidators::isValidView or by custom lambdas.
 */
package br.com.garnora.app.validation;

import android.view.View;

public interface ViewValidator {

    boolean validate(View view);
}
