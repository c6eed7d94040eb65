package b.a.a.a0.j;

/** Stand-in for com.dropbox.core.v2.files.WriteMode (renamed). */
public final class j0 {
    /** OVERWRITE */
    public static final j0 d = new j0(true);
    /** ADD (the default; not named in the code) */
    static final j0 ADD = new j0(false);

    final boolean overwrite;

    private j0(boolean overwrite) {
        this.overwrite = overwrite;
    }
}
