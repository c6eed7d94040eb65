package d.c;

// Stand-in for io.reactivex.Maybe (RxJava 2) under its shrunk name: each member hands its work to
// the wrapped real Maybe. Its letters are the shrunk build's, and differ from s's and m's.

import d.c.a0.e_2;
import d.c.a0.f_2;

import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.concurrent.Callable;

public final class h<T> {
    private final Maybe<T> real;

    h(Maybe<T> real) {
        this.real = real;
    }

    /** Maybe.create. */
    public static <T> h<T> a(k<T> source) {
        return new h<>(Maybe.create(emitter -> source.subscribe(new i<>(emitter))));
    }

    /** Maybe.fromCallable. */
    public static <T> h<T> a(Callable<? extends T> callable) {
        return new h<>(Maybe.fromCallable(callable));
    }

    /** Maybe.empty. */
    public static <T> h<T> d() {
        return new h<>(Maybe.empty());
    }

    /** observeOn. */
    public h<T> a(Scheduler scheduler) {
        return new h<>(real.observeOn(scheduler));
    }

    /** subscribeOn. */
    public h<T> b(Scheduler scheduler) {
        return new h<>(real.subscribeOn(scheduler));
    }

    /** flatMap. */
    public <R> h<R> a(f_2<? super T, ? extends h<? extends R>> mapper) {
        return new h<>(real.<R>flatMap(value -> {
            h<? extends R> next = mapper.apply(value);
            return next.real;
        }));
    }

    /** map. */
    public <R> h<R> b(f_2<? super T, ? extends R> mapper) {
        return new h<>(real.<R>map(mapper));
    }

    /** doOnError. */
    public h<T> a(e_2<? super Throwable> onError) {
        return new h<>(real.doOnError(onError));
    }

    /** doOnSuccess. */
    public h<T> b(e_2<? super T> onSuccess) {
        return new h<>(real.doOnSuccess(onSuccess));
    }

    /** subscribe(onSuccess). */
    public Disposable c(e_2<? super T> onSuccess) {
        return real.subscribe(onSuccess);
    }

    /** subscribe(onSuccess, onError). */
    public Disposable a(e_2<? super T> onSuccess, e_2<? super Throwable> onError) {
        return real.subscribe(onSuccess, onError);
    }

    /** doOnComplete. */
    public h<T> a(Action onComplete) {
        return new h<>(real.doOnComplete(onComplete));
    }

    /** toSingle(defaultValue). */
    public s<T> a(T defaultValue) {
        return new s<>(real.toSingle(defaultValue));
    }

    /** blockingGet. */
    public T a() {
        return real.blockingGet();
    }

    /** subscribe(). */
    public Disposable b() {
        return real.subscribe();
    }

    /** toSingle(). */
    public s<T> c() {
        return new s<>(real.toSingle());
    }
}
