package d.c;

// Stand-in for io.reactivex.Single (RxJava 2) under its shrunk name: each member hands its work to
// the wrapped real Single. Its letters are the shrunk build's, and differ from h's and m's.

import d.c.a0.e_2;
import d.c.a0.f_2;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;

import java.util.concurrent.Callable;

public final class s<T> {
    private final Single<T> real;

    s(Single<T> real) {
        this.real = real;
    }

    /** Single.create. */
    public static <T> s<T> a(v<T> source) {
        return new s<>(Single.create(emitter -> source.subscribe(new t<>(emitter))));
    }

    /** Single.fromCallable. */
    public static <T> s<T> a(Callable<? extends T> callable) {
        return new s<>(Single.fromCallable(callable));
    }

    /** Single.just. */
    public static <T> s<T> a(T item) {
        return new s<>(Single.just(item));
    }

    /** observeOn. */
    public s<T> a(Scheduler scheduler) {
        return new s<>(real.observeOn(scheduler));
    }

    /** subscribeOn. */
    public s<T> b(Scheduler scheduler) {
        return new s<>(real.subscribeOn(scheduler));
    }

    /** flatMap. */
    public <R> s<R> a(f_2<? super T, ? extends s<? extends R>> mapper) {
        return new s<>(real.<R>flatMap(value -> {
            s<? extends R> next = mapper.apply(value);
            return next.real;
        }));
    }

    /** map. */
    public <R> s<R> b(f_2<? super T, ? extends R> mapper) {
        return new s<>(real.<R>map(mapper));
    }

    /** onErrorResumeNext. */
    public s<T> c(f_2<? super Throwable, ? extends s<? extends T>> resume) {
        return new s<>(real.onErrorResumeNext((Throwable error) -> {
            s<? extends T> next = resume.apply(error);
            return next.real;
        }));
    }

    /** doAfterSuccess. */
    public s<T> a(e_2<? super T> onAfterSuccess) {
        return new s<>(real.doAfterSuccess(onAfterSuccess));
    }

    /** doOnError. */
    public s<T> b(e_2<? super Throwable> onError) {
        return new s<>(real.doOnError(onError));
    }

    /** doOnSubscribe. */
    public s<T> c(e_2<? super Disposable> onSubscribe) {
        return new s<>(real.doOnSubscribe(onSubscribe));
    }

    /** doOnSuccess. */
    public s<T> d(e_2<? super T> onSuccess) {
        return new s<>(real.doOnSuccess(onSuccess));
    }

    /** subscribe(onSuccess). */
    public Disposable e(e_2<? super T> onSuccess) {
        return real.subscribe(onSuccess);
    }

    /** subscribe(BiConsumer). */
    public Disposable a(BiConsumer<? super T, ? super Throwable> onCallback) {
        return real.subscribe(onCallback);
    }

    /** subscribe(onSuccess, onError). */
    public Disposable a(e_2<? super T> onSuccess, e_2<? super Throwable> onError) {
        return real.subscribe(onSuccess, onError);
    }

    /** doFinally. */
    public s<T> a(Action onFinally) {
        return new s<>(real.doFinally(onFinally));
    }

    /** blockingGet. */
    public T a() {
        return real.blockingGet();
    }

    /** subscribe(). */
    public Disposable b() {
        return real.subscribe();
    }

    /** toMaybe. */
    public h<T> c() {
        return new h<>(real.toMaybe());
    }
}
