package br.com.garnora.app.exception;

/**
 * Erro na sincronização de dados.
 */
public class SyncException extends Exception {
}
