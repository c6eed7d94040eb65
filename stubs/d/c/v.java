package d.c;

// Stand-in for io.reactivex.SingleOnSubscribe (RxJava 2) under its shrunk name; it is handed the
// SingleEmitter stand-in t.

@FunctionalInterface
public interface v<T> {
    void subscribe(t<T> emitter) throws Exception;
}
