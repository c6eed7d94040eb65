package d.c;

// Stand-in for io.reactivex.ObservableEmitter (RxJava 2), the code's name for onNext being `a`: it
// hands each call to the real emitter.

import io.reactivex.ObservableEmitter;

public final class n<T> {
    private final ObservableEmitter<T> real;

    n(ObservableEmitter<T> real) {
        this.real = real;
    }

    /** onNext. */
    public void a(T value) {
        real.onNext(value);
    }

    public void onComplete() {
        real.onComplete();
    }
}
