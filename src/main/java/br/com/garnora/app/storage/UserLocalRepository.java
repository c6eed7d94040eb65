package br.com.garnora.app.storage;

import br.com.garnora.app.database.DatabaseHelper;
import br.com.garnora.app.model.Register;
import br.com.garnora.app.model.SentDocument;
import br.com.garnora.app.model.UserProfile;
import br.com.garnora.app.storage.repository.CloudRepository;

import d.c.h;
import d.c.s;
import d.c.v;

import java.util.List;
import java.util.concurrent.Callable;
import org.apache.commons.lang3.StringUtils;

/**
 * Keeps account, token and email values in the preference store and sent-document rows in the
 * database's file DAO. Each operation sits inside a Callable, so the store is not touched when the
 * method itself is called.
 */
public class UserLocalRepository implements CloudRepository {

    private final DatabaseHelper database;
    private final PreferenceStore localDao;

    public UserLocalRepository(PreferenceStore localDao, DatabaseHelper database) {
        this.localDao = localDao;
        this.database = database;
    }

    @Override
    public s<Boolean> unregisterStudent(final SentDocument student) {
        return s.a(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return database.getFileDao().update(student);
            }
        });
    }

    @Override
    public h<UserProfile> saveDropboxAccount(final UserProfile dbx) {

        return h.a(new Callable<UserProfile>() {
            @Override
            public UserProfile call() throws Exception {
                // A null profile, or one whose uid fails the check, clears the stored account
                // before failing. A rejected save never leaves an old account behind, and logout
                // relies on this by passing null.
                if (dbx == null || StringUtils.isBlank(dbx.getUid())) {
                    localDao.clearDropboxAccount();
                    throw new Exception();
                }

                localDao.saveDropboxAccount(dbx);

                return dbx;
            }
        }).b(d.c.d0.a_2.a()).a(d.c.x.b.a_2.a());
    }

    @Override
    public h<Register> saveSchoolFile(final Register student) {

        return h.a(new Callable<Register>() {
            @Override
            public Register call() {
                localDao.saveSchoolFile(student);
                return student;
            }
        });
    }

    @Override
    public s<Boolean> registerStudent(final SentDocument student) {
        return s.a(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A document that already has a positive id counts as registered and is not
                // inserted again, so repeated calls don't add duplicate rows.
                if (student.get_id() > 0) return true;

                long result = database.getFileDao().insert(student);
                // Only an insert result of exactly 0 counts as failure; any other value is
                // reported as true.
                return result != 0;
            }
        });
    }

    @Override
    public s<List<SentDocument>> getStudents() {

        return s.a(new Callable<List<SentDocument>>() {
            @Override
            public List<SentDocument> call() {
                return database.getFileDao().findAll();
            }
        }).b(d.c.d0.a_2.a()).a(d.c.x.b.a_2.a());
    }

    @Deprecated
    @Override
    public h<String> saveDropboxToken(final String token) {

        return h.a(new Callable<String>() {
            @Override
            public String call() {
                localDao.saveSchoolIdentifier(token);
                return token;
            }
        }).b(d.c.d0.a_2.a()).a(d.c.x.b.a_2.a());
    }

    @Override
    public h<String> saveSchoolIdentifier(final String token) {

        return h.a(new Callable<String>() {
            @Override
            public String call() {
                // A token that fails the check clears the stored entry instead of being saved.
                // Logout passes null here to wipe it.
                if (StringUtils.isBlank(token)) {
                    localDao.clearDropboxToken();
                } else {
                    localDao.saveDropboxToken(token);
                }
                return token;
            }
        }).b(d.c.d0.a_2.a()).a(d.c.x.b.a_2.a());
    }

    @Override
    public h<String> saveUserEmail(final String token) {

        // Unlike the other setters, a failing email is cleared right away when this method is
        // called, not inside a Callable.
        if (StringUtils.isNotBlank(token)) {
            return h.a(new Callable<String>() {
                @Override
                public String call() {
                    localDao.saveUserEmail(token);
                    return token;
                }
            }).b(d.c.d0.a_2.a()).a(d.c.x.b.a_2.a());
        }

        localDao.clearUserEmail();

        return h.d();
    }

    @Override
    public h<Boolean> saveGoogleDriveAccount(final boolean isDrive) {

        return h.a(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                localDao.saveGoogleDriveAccount(isDrive);
                return isDrive;
            }
        }).b(d.c.d0.a_2.a()).a(d.c.x.b.a_2.a());
    }

    @Override
    public s<String> getSchoolFileName() {

        return s.a(localDao::getUserEmail).b(d.c.d0.a_2.a()).a(d.c.x.b.a_2.a());
    }

    @Override
    public s<String> getDropboxToken() {

        return s.a(localDao::getSchoolIdentifier).b(d.c.d0.a_2.a()).a(d.c.x.b.a_2.a());
    }

    @Override
    public s<String> getSchoolIdentifier() {

        return s.a((Callable<String>) localDao::getDropboxToken).b(d.c.d0.a_2.a()).a(d.c.x.b.a_2.a());
    }

    @Override
    public s<String> getUserEmail() {
        return s.a((v<String>) emitter -> emitter.onSuccess(localDao.getSchoolFileName()));
    }

    @Override
    public s<Boolean> isGoogleDriveAccount() {

        return s.a((Callable<Boolean>) localDao::isGoogleDriveAccount).b(d.c.d0.a_2.a()).a(d.c.x.b.a_2.a());
    }

    @Override
    public d.c.a_2 getClearAction() {
        // Only the school identifier entry is cleared; the account, email and drive flag stay
        // stored.
        return d.c.a_2.a(emitter -> {
            localDao.clearSchoolIdentifier();
            emitter.onComplete();
        }).b(d.c.d0.a_2.a()).a(d.c.x.b.a_2.a());
    }

    @Override
    public s<UserProfile> getDropboxAccount() {

        return s.a((Callable<UserProfile>) localDao::getDropboxAccount).b(d.c.d0.a_2.a()).a(d.c.x.b.a_2.a());
    }

    @Override
    public void reset() {
        // Only the database is closed; the preference store keeps its values.
        database.close();
    }
}
