package d.c.a0;

// Stand-in for io.reactivex.functions.Consumer (RxJava 2) under its shrunk name: it is that
// interface (accept(T) throws Exception), so it goes to RxJava as is.

@FunctionalInterface
public interface e_2<T> extends io.reactivex.functions.Consumer<T> {
}
