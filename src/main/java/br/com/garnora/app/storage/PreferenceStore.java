/*
 * Stores account and school settings in the app's default SharedPreferences under fixed keys. Each
 * write gets a fresh editor and is applied asynchronously. String reads default to an empty string
 * and the Drive flag defaults to false. The Dropbox account is stored as JSON, so setSerializer
 * must supply a Gson before that account is read or written.
 */
package br.com.garnora.app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import br.com.garnora.app.model.Register;
import br.com.garnora.app.model.UserProfile;
import org.apache.commons.lang3.StringUtils;


public class PreferenceStore {

    private final SharedPreferences preferences;

    /**
     * Starts null and is set only by setSerializer, which returns this so calls can be chained.
     */
    private Gson serializer;

    public PreferenceStore(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private SharedPreferences.Editor editor() {
        return preferences.edit();
    }

    public UserProfile getDropboxAccount() {

        String json = preferences.getString("save_dropbox_account", "");

        // A blank or missing entry yields null rather than an empty profile.
        if (StringUtils.isNotBlank(json)) {
            return serializer.fromJson(json, UserProfile.class);

        } else {
            return null;
        }
    }

    public UserProfile saveDropboxAccount(UserProfile account) {

        String json = serializer.toJson(account);

        editor().putString("save_dropbox_account", json).apply();

        return account;
    }

    /**
     * Stores the register's file name, and its name through the deprecated identifier setter.
     * These are two separate applies, so the two keys are not written together as one change.
     */
    Register saveSchoolFile(Register register) {
        editor().putString("save_school_file_name", register.getFileName()).apply();

        saveSchoolIdentifier(register.getName());

        return register;
    }

    public PreferenceStore setSerializer(Gson serializer) {
        this.serializer = serializer;
        return this;
    }

    public String saveDropboxToken(String token) {
        editor().putString("save_dropbox_token", token).apply();
        return token;
    }

    boolean saveGoogleDriveAccount(boolean value) {
        editor().putBoolean("save_google_drive_account", value).apply();
        return value;
    }

    public String getDropboxToken() {
        return preferences.getString("save_dropbox_token", "");
    }

    @Deprecated
    public String saveSchoolIdentifier(String identifier) {
        editor().putString("save_school_identifier", identifier).apply();
        return identifier;
    }

    public String saveUserEmail(String email) {
        editor().putString("save_user_email", email).apply();
        return email;
    }

    boolean isGoogleDriveAccount() {
        return preferences.getBoolean("save_google_drive_account", false);
    }

    String getSchoolFileName() {
        return preferences.getString("save_school_file_name", "");
    }

    String getSchoolIdentifier() {
        return preferences.getString("save_school_identifier", "");
    }

    public String getUserEmail() {
        return preferences.getString("save_user_email", "");
    }


    /**
     * The clear methods remove their key, so later reads fall back to the getters' defaults.
     */
    public void clearDropboxAccount() {
        editor().remove("save_dropbox_account").apply();
    }

    public void clearDropboxToken() {
        editor().remove("save_dropbox_token").apply();
    }

    void clearSchoolIdentifier() {
        editor().remove("save_school_identifier").apply();
    }

    public void clearUserEmail() {
        editor().remove("save_user_email").apply();
    }
}
