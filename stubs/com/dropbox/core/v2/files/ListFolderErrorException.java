/*
 * Holds only a message, unlike the real class, which carries a ListFolderError value.
 */
package com.dropbox.core.v2.files;

import com.dropbox.core.DbxException;

/** Stand-in for com.dropbox.core.v2.files.ListFolderErrorException. */
public class ListFolderErrorException extends DbxException {
    public ListFolderErrorException(String message) {
        super(message);
    }
}
