package br.com.garnora.app.storage.repository;

import br.com.garnora.app.model.Register;
import br.com.garnora.app.model.SentDocument;
import br.com.garnora.app.model.UserProfile;

import d.c.h;
import d.c.s;

import java.util.List;

/**
 * Reactive access to the stored account, token, school file, email, Drive flag and student list.
 */
public interface CloudRepository {

    s<UserProfile> getDropboxAccount();

    s<String> getDropboxToken();

    h<UserProfile> saveDropboxAccount(UserProfile profile);

    h<String> saveDropboxToken(String token);

    h<Register> saveSchoolFile(Register register);
    s<String> getSchoolFileName();

    h<String> saveSchoolIdentifier(String identifier);
    s<String> getSchoolIdentifier();

    h<String> saveUserEmail(String email);
    s<String> getUserEmail();

    /**
     * GoogleDriveClient uses the emitted value as its signed-in flag.
     */
    h<Boolean> saveGoogleDriveAccount(boolean googleDriveAccount);
    s<Boolean> isGoogleDriveAccount();

    s<List<SentDocument>> getStudents();
    s<Boolean> registerStudent(SentDocument student);
    s<Boolean> unregisterStudent(SentDocument student);

    void reset();
    d.c.a_2 getClearAction();
}
