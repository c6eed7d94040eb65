package b.a.a.a0.n;

/** Stand-in for com.dropbox.core.v2.users.FullAccount (renamed). */
public class c_2 {
    private final String accountId;
    private final String email;
    private final boolean isPaired;
    private final Name name;

    public c_2(String accountId, String email, boolean isPaired, Name name) {
        this.accountId = accountId;
        this.email = email;
        this.isPaired = isPaired;
        this.name = name;
    }

    /** getAccountId() */
    public String a() {
        return accountId;
    }

    /** getEmail() */
    public String b() {
        return email;
    }

    /** getIsPaired() */
    public boolean c() {
        return isPaired;
    }

    /** getName() */
    public Name d() {
        return name;
    }
}
