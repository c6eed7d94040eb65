package d.c;

// Stand-in for io.reactivex.MaybeOnSubscribe (RxJava 2) under its shrunk name; it is handed the
// MaybeEmitter stand-in i.

@FunctionalInterface
public interface k<T> {
    void subscribe(i<T> emitter) throws Exception;
}
