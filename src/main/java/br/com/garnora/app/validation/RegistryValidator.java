package br.com.garnora.app.validation;

import java.util.regex.Pattern;

public class RegistryValidator {

    /**
     * A student's registry number: digits only. Callers match it against the whole trimmed code.
     */
    public static final Pattern REGISTRY_PATTERN = Pattern.compile("[0-9]+");
}
