package br.com.garnora.app.exception;

/**
 * Item não encontrado
 */
public class NotFoundException extends RuntimeException {
}
