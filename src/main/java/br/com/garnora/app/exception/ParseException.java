package br.com.garnora.app.exception;

/**
 * Erro na desserialização de um objeto.
 */
public class ParseException extends Exception {
}
