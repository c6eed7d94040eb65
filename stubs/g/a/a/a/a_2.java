package g.a.a.a;

// Stand-in for org.apache.commons.lang3.StringUtils under its shrunk name; each member is handed to
// the real StringUtils.

import org.apache.commons.lang3.StringUtils;

public final class a_2 {
    private a_2() {
    }

    /** isNotBlank. */
    public static boolean b(CharSequence cs) {
        return StringUtils.isNotBlank(cs);
    }

    /** isBlank. */
    public static boolean a(CharSequence cs) {
        return StringUtils.isBlank(cs);
    }

    /** trim. */
    public static String a(String str) {
        return StringUtils.trim(str);
    }
}
