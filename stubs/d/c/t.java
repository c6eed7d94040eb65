package d.c;

// Stand-in for io.reactivex.SingleEmitter (RxJava 2), the code's name for onError being `a`: it
// hands each call to the real emitter. Keep `a` the only method of that name (obfuscated-names.md
// §2.3 C3: `emitter::a` must stay an exact method reference).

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
