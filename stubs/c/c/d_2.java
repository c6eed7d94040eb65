package c.c;

// Stand-in for dagger.internal.Preconditions under its shrunk name: `a` is checkNotNull(T).

import dagger.internal.Preconditions;

public final class d_2 {
    private d_2() {
    }

    /** Preconditions.checkNotNull. */
    public static <T> T a(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
