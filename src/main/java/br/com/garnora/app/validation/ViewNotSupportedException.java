/*
 * Checked exception whose message names the unsupported view's class, so the view passed in must
 * be non-null.
 */
package br.com.garnora.app.validation;

import android.view.View;

public class ViewNotSupportedException extends Exception {

    public ViewNotSupportedException(View view) {

        super(String.format("View of type %s is not supported by Validator",
                view.getClass().getName()));
    }
}
