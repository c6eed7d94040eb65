package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.google.android.gms.common.api.GoogleApiClient with a plain sign-in in place of
 * Google's (which can't be had here). The account is kept per process: none at first, so connect()
 * reports a failure whose resolution starts the account picker (AccountPicker's intent); the next
 * connect() after that (the app calls it once the picker answers RESULT_OK) takes the account.
 * Like the real client, connect() reports on the main thread after it returns.
 */
public class GoogleApiClient {
    private static volatile boolean accountChosen;
    private static volatile boolean accountPicked;

    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean connecting;
    private volatile boolean connected;

    private GoogleApiClient(Builder builder) {
        callbacks = builder.callbacks;
        failedListeners = builder.failedListeners;
    }

    public void connect() {
        if (connected || connecting) return;
        connecting = true;
        handler.post(() -> {
            connecting = false;
            if (accountPicked) {
                accountChosen = true;
                accountPicked = false;
            }
            if (accountChosen) {
                connected = true;
                for (ConnectionCallbacks callback : callbacks) callback.onConnected(null);
            } else {
                ConnectionResult result = signInRequired();
                for (OnConnectionFailedListener listener : failedListeners) listener.onConnectionFailed(result);
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        handler.removeCallbacksAndMessages(null);
        connecting = false;
        connected = false;
    }

    /** Forgets the account and connects again (which then asks for an account). */
    public PendingResult<Status> clearDefaultAccountAndReconnect() {
        accountChosen = false;
        accountPicked = false;
        disconnect();
        connect();
        return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS));
    }

    private static ConnectionResult signInRequired() {
        Intent picker = new Intent("com.google.android.gms.common.account.CHOOSE_ACCOUNT")
                .setPackage("com.google.android.gms")
                .putExtra("allowableAccountTypes", new String[] {"com.google"});
        return new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, picker) {
            @Override
            public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
                super.startResolutionForResult(activity, requestCode);
                accountPicked = true;
            }
        };
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
