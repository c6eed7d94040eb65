package com.dropbox.core.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for com.dropbox.core.android.Auth (renamed), a sign-in service that can't be had here:
 * starting sign-in only records it; the token is the setting garnora.dropbox.token.
 */
public class a_2 {
    /** startOAuth2Authentication(context, appKey) */
    public static void a(Context context, String key) {
        Log.d("DropboxAuth", "sign-in started for app key " + key);
    }

    /** getOAuth2Token(): null when no token is set. */
    public static String a() {
        return System.getProperty("garnora.dropbox.token");
    }
}
