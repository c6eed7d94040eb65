/*
 * Keeps null entries or cursor as given; the real constructor rejects them.
 */
package com.dropbox.core.v2.files;

import java.util.List;

/** Stand-in for com.dropbox.core.v2.files.ListFolderResult: one page of a listing. */
public class ListFolderResult {
    private final List<Metadata> entries;
    private final String cursor;
    private final boolean hasMore;

    public ListFolderResult(List<Metadata> entries, String cursor, boolean hasMore) {
        this.entries = entries;
        this.cursor = cursor;
        this.hasMore = hasMore;
    }

    public String getCursor() {
        return cursor;
    }

    public List<Metadata> getEntries() {
        return entries;
    }

    public boolean getHasMore() {
        return hasMore;
    }
}
