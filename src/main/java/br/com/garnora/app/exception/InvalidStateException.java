/*
 * Unchecked exception that carries no message or cause of its own.
 */
package br.com.garnora.app.exception;

public class InvalidStateException extends RuntimeException {
}
