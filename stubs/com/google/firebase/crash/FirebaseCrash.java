package com.google.firebase.crash;

import android.util.Log;

/** Stand-in for com.google.firebase.crash.FirebaseCrash (crash reporting can't be had here): logs the throwable. */
public class FirebaseCrash {
    public static void report(Throwable throwable) {
        Log.e("FirebaseCrash", "reported", throwable);
    }
}
