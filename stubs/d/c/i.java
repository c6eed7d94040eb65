package d.c;

// Stand-in for io.reactivex.MaybeEmitter (RxJava 2), the code's name for onError being `a`: it
// hands each call to the real emitter.

import io.reactivex.MaybeEmitter;

public final class i<T> {
    private final MaybeEmitter<T> real;

    i(MaybeEmitter<T> real) {
        this.real = real;
    }

    public void onSuccess(T value) {
        real.onSuccess(value);
    }

    /** onError. */
    public void a(Throwable error) {
        real.onError(error);
    }

    public void onComplete() {
        real.onComplete();
    }
}
