// Stand-in for the maker's presenter base class (own base library, not served); written from its callers.
package b.c.a;

/**
 * Base of the screens' presenters (the repositories). The hosting screen calls {@link #b()} when
 * it is destroyed.
 */
public class c_2 {

    /**
     * Tear-down: subclasses reset their stores, then call super.b(). Nothing to release here.
     */
    public void b() {
    }
}
