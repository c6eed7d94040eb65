package com.dropbox.core.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for com.dropbox.core.android.Auth, a sign-in service that can't be had here:
 * starting sign-in only records it; the token is the setting garnora.dropbox.token.
 */
public class Auth {
    public static void startOAuth2Authentication(Context context, String key) {
        Log.d("DropboxAuth", "sign-in started for app key " + key);
    }

    /** Null when no token is set. */
    public static String getOAuth2Token() {
        return System.getProperty("garnora.dropbox.token");
    }
}
