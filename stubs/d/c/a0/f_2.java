package d.c.a0;

// Stand-in for io.reactivex.functions.Function (RxJava 2) under its shrunk name: it is that
// interface (apply(T) throws Exception, the name the code's mappers implement), so it goes to
// RxJava as is.

@FunctionalInterface
public interface f_2<T, R> extends io.reactivex.functions.Function<T, R> {
}
