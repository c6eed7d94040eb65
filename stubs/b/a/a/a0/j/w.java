package b.a.a.a0.j;

/** Stand-in for com.dropbox.core.v2.files.Metadata (renamed): an entry of a folder. */
public class w {
    private final String name;
    private final String path;

    public w(String name, String path) {
        this.name = name;
        this.path = path;
    }

    /** getName() */
    public String a() {
        return name;
    }

    /** getPathDisplay() */
    public String b() {
        return path;
    }
}
