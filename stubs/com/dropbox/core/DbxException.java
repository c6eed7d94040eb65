package com.dropbox.core;

/** Stand-in for com.dropbox.core.DbxException: a failed Dropbox request. */
public class DbxException extends Exception {
    public DbxException(String message) {
        super(message);
    }
}
