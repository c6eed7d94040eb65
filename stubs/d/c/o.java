package d.c;

// Stand-in for io.reactivex.ObservableOnSubscribe (RxJava 2) under its shrunk name; it is handed
// the ObservableEmitter stand-in n.

@FunctionalInterface
public interface o<T> {
    void subscribe(n<T> emitter) throws Exception;
}
