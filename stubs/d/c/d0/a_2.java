package d.c.d0;

// Stand-in for io.reactivex.schedulers.Schedulers (RxJava 2) under its shrunk name.

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    private a_2() {
    }

    /** Schedulers.io(). */
    public static Scheduler a() {
        return Schedulers.io();
    }
}
