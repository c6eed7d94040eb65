package com.google.android.gms.common.api;

/** Stand-in for com.google.android.gms.common.api.ResultCallback. */
public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
