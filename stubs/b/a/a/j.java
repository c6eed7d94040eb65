package b.a.a;

/** Stand-in for com.dropbox.core.DbxRequestConfig (renamed): the local Dropbox needs no client settings. */
public class j {
    public j(String clientIdentifier, String userLocale) {
    }
}
