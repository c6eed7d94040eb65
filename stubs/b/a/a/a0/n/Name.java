package b.a.a.a0.n;

/** Stand-in for com.dropbox.core.v2.users.Name (unnamed in the code). */
public class Name {
    private final String displayName;

    public Name(String displayName) {
        this.displayName = displayName;
    }

    /** getDisplayName() */
    public String a() {
        return displayName;
    }
}
