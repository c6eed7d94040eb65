package b.a.a.a0.j;

/** Stand-in for com.dropbox.core.v2.files.WriteMode (renamed). */
public final class j0 {
    /** OVERWRITE, the only mode the app uploads with */
    public static final j0 d = new j0();

    private j0() {
    }
}
