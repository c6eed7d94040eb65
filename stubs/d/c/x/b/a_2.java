package d.c.x.b;

// Stand-in for io.reactivex.android.schedulers.AndroidSchedulers (RxAndroid 2) under its shrunk
// name.

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {
    private a_2() {
    }

    /** AndroidSchedulers.mainThread(). */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
