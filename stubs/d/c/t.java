package d.c;

// Stand-in for io.reactivex.SingleEmitter (RxJava 2), the code's name for onError being `a`: it
// hands each call to the real emitter. Keep `a` the only method of that name, so that the code's
// `emitter::a` stays an exact method reference.

import io.reactivex.SingleEmitter;

public final class t<T> {
    private final SingleEmitter<T> real;

    t(SingleEmitter<T> real) {
        this.real = real;
    }

    public void onSuccess(T value) {
        real.onSuccess(value);
    }

    /** onError. */
    public void a(Throwable error) {
        real.onError(error);
    }
}
