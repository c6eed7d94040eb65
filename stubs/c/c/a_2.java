package c.c;

// Stand-in for dagger.internal.DoubleCheck under its shrunk name: `a` is provider(..), handed to
// the real DoubleCheck.

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class a_2 {
    private a_2() {
    }

    /** DoubleCheck.provider: the delegate is asked once, then its instance is kept. */
    public static <T> e.a.a_2<T> a(Provider<T> delegate) {
        Provider<T> once = DoubleCheck.provider(delegate);
        return once::get;
    }
}
