package br.com.garnora.app.exception;

/**
 * Erro de conexão com a rede
 */
public class NetworkException extends Exception {
}
