package br.com.garnora.app.exception;

/**
 * Erro de autenticação. Usuário não autorizado.
 */
public class AuthException extends Exception {
}
