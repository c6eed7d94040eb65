package a.g.d;

// Stand-in for androidx.core.content.ContextCompat under its shrunk name; each member is handed to
// the real ContextCompat.

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class a_2 {
    private a_2() {
    }

    /** ContextCompat.checkSelfPermission. */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** ContextCompat.getColor. */
    public static int a(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
