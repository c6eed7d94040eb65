package d.c;

// Stand-in for io.reactivex.Observable (RxJava 2) under its shrunk name: each member hands its work
// to the wrapped real Observable. Its letters are the shrunk build's, and differ from s's and h's.

import d.c.a0.e_2;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

public final class m<T> {
    private final Observable<T> real;

    private m(Observable<T> real) {
        this.real = real;
    }

    /** Observable.create. */
    public static <T> m<T> a(o<T> source) {
        return new m<>(Observable.create(emitter -> source.subscribe(new n<>(emitter))));
    }

    /** observeOn. */
    public m<T> a(Scheduler scheduler) {
        return new m<>(real.observeOn(scheduler));
    }

    /** subscribeOn. */
    public m<T> b(Scheduler scheduler) {
        return new m<>(real.subscribeOn(scheduler));
    }

    /** doOnNext. */
    public m<T> a(e_2<? super T> onNext) {
        return new m<>(real.doOnNext(onNext));
    }

    /** doFinally. */
    public m<T> a(Action onFinally) {
        return new m<>(real.doFinally(onFinally));
    }

    /** doOnComplete. */
    public m<T> b(Action onComplete) {
        return new m<>(real.doOnComplete(onComplete));
    }

    /** subscribe(onNext, onError). */
    public Disposable a(e_2<? super T> onNext, e_2<? super Throwable> onError) {
        return real.subscribe(onNext, onError);
    }

    /** subscribe(). */
    public Disposable a() {
        return real.subscribe();
    }
}
