/*
 * Implements CloudRepository over two local stores: a DatabaseHelper file DAO for SentDocument
 * rows and a PreferenceStore for account, token and email values. Most operations run on io and
 * deliver on the main thread. unregisterStudent, saveSchoolFile, registerStudent and getUserEmail
 * set no scheduler and run where they are subscribed. Several getters read a store key other than
 * the one their own name uses, so the writer and reader pairs noted below decide which values
 * round-trip.
 */
package br.com.garnora.app.storage;

import br.com.garnora.app.database.DatabaseHelper;
import br.com.garnora.app.model.Register;
import br.com.garnora.app.model.SentDocument;
import br.com.garnora.app.model.UserProfile;
import br.com.garnora.app.storage.repository.CloudRepository;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;
import org.apache.commons.lang3.StringUtils;

public class UserLocalRepository implements CloudRepository {

    private final DatabaseHelper database;
    private final PreferenceStore localDao;

    public UserLocalRepository(PreferenceStore localDao, DatabaseHelper database) {
        this.localDao = localDao;
        this.database = database;
    }

    @Override
    public Single<Boolean> unregisterStudent(final SentDocument student) {
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Emits the DAO's update result as is.
                return database.getFileDao().update(student);
            }
        });
    }

    @Override
    public Maybe<UserProfile> saveDropboxAccount(final UserProfile dbx) {

        return Maybe.fromCallable(new Callable<UserProfile>() {
            @Override
            public UserProfile call() throws Exception {
                // A null profile or a blank uid clears the stored account and then fails with a
                // bare Exception, so a clearing call ends in onError, not completion.
                if (dbx == null || StringUtils.isBlank(dbx.getUid())) {
                    localDao.clearDropboxAccount();
                    throw new Exception();
                }

                localDao.saveDropboxAccount(dbx);

                return dbx;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Maybe<Register> saveSchoolFile(final Register student) {

        return Maybe.fromCallable(new Callable<Register>() {
            @Override
            public Register call() {
                localDao.saveSchoolFile(student);
                return student;
            }
        });
    }

    @Override
    public Single<Boolean> registerStudent(final SentDocument student) {
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An id above zero is treated as already stored and reported as true without
                // touching the database.
                if (student.get_id() > 0) return true;

                long result = database.getFileDao().insert(student);
                return result != 0;
            }
        });
    }

    @Override
    public Single<List<SentDocument>> getStudents() {

        return Single.fromCallable(new Callable<List<SentDocument>>() {
            @Override
            public List<SentDocument> call() {
                return database.getFileDao().findAll();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Deprecated
    @Override
    public Maybe<String> saveDropboxToken(final String token) {

        return Maybe.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                // Writes the store's school-identifier key, which getDropboxToken reads and
                // getClearAction clears.
                localDao.saveSchoolIdentifier(token);
                return token;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Maybe<String> saveSchoolIdentifier(final String token) {

        return Maybe.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                // A blank token clears the store's Dropbox token; a null token then makes the
                // Maybe complete empty, because fromCallable returned null.
                if (StringUtils.isBlank(token)) {
                    localDao.clearDropboxToken();
                } else {
                    localDao.saveDropboxToken(token);
                }
                return token;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Maybe<String> saveUserEmail(final String token) {

        // A blank email is cleared right away on the caller's thread when this method is called,
        // even if the result is never subscribed, and an empty Maybe is returned.
        if (StringUtils.isNotBlank(token)) {
            return Maybe.fromCallable(new Callable<String>() {
                @Override
                public String call() {
                    localDao.saveUserEmail(token);
                    return token;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        localDao.clearUserEmail();

        return Maybe.empty();
    }

    @Override
    public Maybe<Boolean> saveGoogleDriveAccount(final boolean isDrive) {

        return Maybe.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                localDao.saveGoogleDriveAccount(isDrive);
                return isDrive;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> getSchoolFileName() {

        // Reads localDao.getUserEmail. A null stored value makes the Single fail, since a Single
        // cannot emit null.
        return Single.fromCallable(localDao::getUserEmail).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> getDropboxToken() {

        // Reads the school-identifier key that saveDropboxToken writes.
        return Single.fromCallable(localDao::getSchoolIdentifier).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> getSchoolIdentifier() {

        // Reads the Dropbox-token key that saveSchoolIdentifier writes;
        // DropboxManager.ensureClient builds its client from this value.
        return Single.fromCallable(localDao::getDropboxToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> getUserEmail() {
        // Reads localDao.getSchoolFileName on the subscriber's thread; a null value turns into a
        // NullPointerException error.
        return Single.create(emitter -> emitter.onSuccess(localDao.getSchoolFileName()));
    }

    @Override
    public Single<Boolean> isGoogleDriveAccount() {

        return Single.fromCallable(localDao::isGoogleDriveAccount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable getClearAction() {
        return Completable.create(emitter -> {
            // Clears only the school-identifier key; the Dropbox token written by
            // saveSchoolIdentifier stays.
            localDao.clearSchoolIdentifier();
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<UserProfile> getDropboxAccount() {

        return Single.fromCallable(localDao::getDropboxAccount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void reset() {
        // Closes the database.
        database.close();
    }
}
