/*
 * Declares one reactive call that registers a person and emits a Boolean.
 */
package br.com.garnora.app.storage.repository;

import io.reactivex.Single;

public interface RegistrationService {

    Single<Boolean> register(String classe, String name, String gender, String identifier);
}
