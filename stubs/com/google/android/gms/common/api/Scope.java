package com.google.android.gms.common.api;

/** Stand-in for com.google.android.gms.common.api.Scope: an OAuth scope. */
public final class Scope {
    public Scope(String uri) {
    }
}
