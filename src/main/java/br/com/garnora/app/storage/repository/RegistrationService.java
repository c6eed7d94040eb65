package br.com.garnora.app.storage.repository;

import d.c.s;

public interface RegistrationService {

    /**
     * Registers a student from the given fields and emits a Boolean result.
     */
    s<Boolean> register(String classe, String name, String gender, String identifier);
}
