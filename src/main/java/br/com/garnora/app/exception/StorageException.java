package br.com.garnora.app.exception;

/**
 * Erro de acesso ao repositório de dados.
 */
public class StorageException extends Exception {
}
