package b.a.a;

/** Stand-in for com.dropbox.core.DbxRequestConfig (renamed): the client identifier and locale. */
public class j {
    private final String clientIdentifier;
    private final String userLocale;

    public j(String clientIdentifier, String userLocale) {
        if (clientIdentifier == null) throw new NullPointerException("clientIdentifier");
        this.clientIdentifier = clientIdentifier;
        this.userLocale = userLocale;
    }
}
