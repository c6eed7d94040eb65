package b.a.a;

/** Stand-in for com.dropbox.core.DbxException (renamed): a failed Dropbox request. */
public class h extends Exception {
    public h(String message) {
        super(message);
    }
}
