package b.a.a.a0.j;

import java.util.List;

/** Stand-in for com.dropbox.core.v2.files.ListFolderResult (renamed): one page of a listing. */
public class s {
    private final List<w> entries;
    private final String cursor;
    private final boolean hasMore;

    public s(List<w> entries, String cursor, boolean hasMore) {
        this.entries = entries;
        this.cursor = cursor;
        this.hasMore = hasMore;
    }

    /** getCursor() */
    public String a() {
        return cursor;
    }

    /** getEntries() */
    public List<w> b() {
        return entries;
    }

    /** getHasMore() */
    public boolean c() {
        return hasMore;
    }
}
