package com.google.android.gms.common.api;

/** Stand-in for com.google.android.gms.common.api.Api: names an API a client is built with. */
public final class Api {
    public Api(String name) {
    }
}
