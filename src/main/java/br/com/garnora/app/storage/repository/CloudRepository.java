/*
 * Declares the reactive storage operations: Dropbox account and token, school file and identifier,
 * user email, the Drive account flag, student registration, and a reset with a clear action.
 */
package br.com.garnora.app.storage.repository;

import br.com.garnora.app.model.Register;
import br.com.garnora.app.model.SentDocument;
import br.com.garnora.app.model.UserProfile;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface CloudRepository {

    Single<UserProfile> getDropboxAccount();

    Single<String> getDropboxToken();

    /**
     * Saves return Maybe and reads return Single. Callers such as GoogleDriveClient.signOut supply
     * a default for an empty Maybe.
     */
    Maybe<UserProfile> saveDropboxAccount(UserProfile profile);

    Maybe<String> saveDropboxToken(String token);

    Maybe<Register> saveSchoolFile(Register register);
    Single<String> getSchoolFileName();

    Maybe<String> saveSchoolIdentifier(String identifier);
    Single<String> getSchoolIdentifier();

    Maybe<String> saveUserEmail(String email);
    Single<String> getUserEmail();

    Maybe<Boolean> saveGoogleDriveAccount(boolean googleDriveAccount);
    Single<Boolean> isGoogleDriveAccount();

    Single<List<SentDocument>> getStudents();
    Single<Boolean> registerStudent(SentDocument student);
    Single<Boolean> unregisterStudent(SentDocument student);

    void reset();
    Completable getClearAction();
}
