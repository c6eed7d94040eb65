package com.dropbox.core;

/** Stand-in for com.dropbox.core.DbxRequestConfig: the local Dropbox needs no client settings. */
public class DbxRequestConfig {
    public DbxRequestConfig(String clientIdentifier, String userLocale) {
    }
}
