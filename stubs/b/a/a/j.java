package b.a.a;

/** Stand-in for com.dropbox.core.DbxRequestConfig (renamed): the client identifier and locale. */
public class j {
    public j(String clientIdentifier, String userLocale) {
        if (clientIdentifier == null) throw new NullPointerException("clientIdentifier");
    }
}
