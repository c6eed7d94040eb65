package c.c;

// Stand-in for dagger.internal.MembersInjectors under its shrunk name: `a` is noOp(), handed to
// the real MembersInjectors.

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class c_2 {
    private c_2() {
    }

    /** MembersInjectors.noOp: an injector that injects nothing. */
    public static <T> c.b_2<T> a() {
        MembersInjector<T> noOp = MembersInjectors.noOp();
        return noOp::injectMembers;
    }
}
