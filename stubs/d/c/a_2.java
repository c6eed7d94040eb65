package d.c;

// Stand-in for io.reactivex.Completable (RxJava 2) under its shrunk name (`a`, suffixed `_2` so
// it does not hide the top-level package `a`): each member hands its work to the wrapped real one.

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public final class a_2 {
    private final Completable real;

    private a_2(Completable real) {
        this.real = real;
    }

    /** Completable.create. */
    public static a_2 a(CompletableOnSubscribe source) {
        return new a_2(Completable.create(source));
    }

    /** observeOn. */
    public a_2 a(Scheduler scheduler) {
        return new a_2(real.observeOn(scheduler));
    }

    /** subscribeOn. */
    public a_2 b(Scheduler scheduler) {
        return new a_2(real.subscribeOn(scheduler));
    }

    /** subscribe(). */
    public Disposable a() {
        return real.subscribe();
    }
}
