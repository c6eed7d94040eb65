/*
 * Holds only a message, unlike the real class, which carries a DownloadError value.
 */
package com.dropbox.core.v2.files;

import com.dropbox.core.DbxException;

/** Stand-in for com.dropbox.core.v2.files.DownloadErrorException. */
public class DownloadErrorException extends DbxException {
    public DownloadErrorException(String message) {
        super(message);
    }
}
