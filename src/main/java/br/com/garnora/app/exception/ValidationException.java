/*
 * Checked exception that carries the given error text as its message.
 */
package br.com.garnora.app.exception;

public class ValidationException extends Exception {

    public ValidationException(String error) {
        super(error);
    }
}
