package butterknife.b;

// Stand-in for butterknife.internal.Utils under its shrunk name; each member is handed to the
// real Utils.

import android.view.View;

import butterknife.internal.Utils;

public final class c_2 {
    private c_2() {
    }

    /** Utils.findRequiredView. */
    public static View a(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /** Utils.castView. */
    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    /** Utils.findRequiredViewAsType. */
    public static <T> T b(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
