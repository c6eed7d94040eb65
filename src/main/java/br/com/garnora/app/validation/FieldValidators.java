/*
 * Checks that a form view holds non-blank text that matches RegistryValidator.REGISTRY_PATTERN
 * after trimming.
 */
package br.com.garnora.app.validation;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import org.apache.commons.lang3.StringUtils;


public class FieldValidators {

    static boolean isValidView(View view) {

        if (view instanceof TextInputLayout) {

            // A TextInputLayout is unwrapped to its EditText. If that EditText is null it falls to
            // the last branch and counts as invalid.
            return isValidView(((TextInputLayout) view).getEditText());

        } else if (view instanceof EditText) {

            return isValidText(((EditText) view).getText());

        } else {

            return false;
        }
    }

    /**
     * Null or blank text fails the first check, so the pattern is never applied to it.
     */
    public static boolean isValidText(CharSequence text) {

        return StringUtils.isNotBlank(text)
                && RegistryValidator.REGISTRY_PATTERN.matcher(StringUtils.trim(text.toString())).matches();
    }
}
