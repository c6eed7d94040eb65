package c;

// Stand-in for dagger.MembersInjector under its shrunk name: `a` is injectMembers.

public interface b_2<T> {
    /** injectMembers. */
    void a(T instance);
}
