/*
 * Tracks the login state and the current user. login starts authentication and marks the session
 * as logged in, refreshUser and validateUser fill currentUser from the auth service, and
 * expireSession logs out and clears the stored data. The registry and school codes are cached in
 * fields once they have been saved or read from the user store, so later calls answer without
 * touching storage.
 */
package br.com.garnora.app.attendance;

import android.content.Context;

import b.c.a.c_2;

import br.com.garnora.app.device.DeviceInfo;
import br.com.garnora.app.model.UserProfile;
import br.com.garnora.app.storage.DropboxManager;
import br.com.garnora.app.storage.repository.CloudRepository;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import org.apache.commons.lang3.StringUtils;


/**
 * Orchestrates Dropbox login and the current user.
 */
public class SessionManager extends c_2  {
    /**
     * Set by refreshUser, validateUser and expireSession; hasUser also requires currentUser to be
     * non-null.
     */
    private boolean userActive;
    private UserProfile currentUser;
    /**
     * Set only by login; expireSession leaves it unchanged.
     */
    private boolean loggedIn;
    private String registryCode;
    private String schoolCode;
    private final DropboxManager authService;
    private final CloudRepository userStore;
    private final DeviceInfo deviceInfo;

    public SessionManager(DropboxManager authService, CloudRepository userStore, DeviceInfo deviceInfo) {
        this.authService = authService;
        this.userStore = userStore;
        this.deviceInfo = deviceInfo;
    }

    public void login(Context context) {
        authService.initAuth(context);
        // Set as soon as initAuth returns; no authentication result is checked here.
        loggedIn = true;
    }

    @Override
    public void b() {
        userStore.reset();
        super.b();
    }

    /**
     * Only a true logout clears the stored data, without waiting for it, and resets the in-memory
     * user. A false result leaves everything as it was and is passed on unchanged.
     */
    public Single<Boolean> expireSession() {
        return authService.logout()
                .map((success) -> {
                    if (success) {
                        userStore.getClearAction()
                                .subscribe();

                        userActive = false;
                        currentUser = null;
                    }

                    return success;
                });
    }

    /**
     * Caches the code in memory before saving it through saveUserEmail. If the save completes
     * without a value, toSingle makes the Single fail with NoSuchElementException.
     */
    public Single<String> loadRegistryCode(String registryCode) {
        this.registryCode = registryCode;

        return userStore.saveUserEmail(registryCode).toSingle();
    }

    /**
     * Same pattern as loadRegistryCode, saving the id through saveDropboxToken.
     */
    @Deprecated
    public Single<String> loadSchoolCode(String schoolId) {
        this.schoolCode = schoolId;
        return userStore.saveDropboxToken(schoolId).toSingle();
    }


    public String getDeviceId() {
        return deviceInfo.getId();
    }

    public UserProfile getCurrentUser() {
        return currentUser;
    }

    /**
     * A non-blank cached code is returned at once. Otherwise the stored school file name is read,
     * cached as the registry code and returned.
     */
    public Single<String> resolveRegistryCode() {
        if (StringUtils.isNotBlank(registryCode)) {
            return Single.just(registryCode);
        }

        return userStore.getSchoolFileName()
                .map((fileName) -> {
                    registryCode = fileName;

                    return registryCode;
                });
    }

    /**
     * A non-blank cached code is returned at once. Otherwise the value under getDropboxToken is
     * read, cached and returned.
     */
    public Single<String> resolveSchoolCode() {
        if (StringUtils.isNotBlank(schoolCode)) {
            return Single.just(schoolCode);
        }

        return userStore.getDropboxToken()
                .map((storedId) -> {
                    schoolCode = storedId;

                    return schoolCode;
                });
    }
    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * The readiness value itself is not used. Once the client signals, an authenticated client
     * loads its user, and the result is true only if a user came back.
     */
    public Single<Boolean> refreshUser() {
        return authService.isClientReady()
                .flatMap((ready) -> {
                    userActive = authService.isAuthenticated();
                    if (userActive) {
                        return authService.loadCurrentUser()
                                .map((user) -> {
                                    currentUser = user;
                                    userActive = currentUser != null;

                                    return userActive;
                                });
                    } else {
                        return Single.just(false);
                    }
                });
    }

    public boolean hasUser() {
        return userActive && currentUser != null;
    }

    public boolean hasRegistryCode() {
        return StringUtils.isNotBlank(registryCode);
    }

    public Single<Boolean> checkServerStatus() {
        return userStore.isGoogleDriveAccount();
    }

    /**
     * Succeeds only for a non-null user with a non-blank uid, which then becomes currentUser. Any
     * other user gives false and leaves the previous user in place. If authenticate completes
     * empty, toSingle fails with NoSuchElementException.
     */
    public Single<Boolean> validateUser() {
        return authService.authenticate()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map((user) -> {
                    boolean success = false;
                    if (user != null && StringUtils.isNotBlank(user.getUid())) {
                        userActive = true;
                        success = true;
                        currentUser = user;
                    }

                    return success;
                })
                .toSingle();
    }
}
