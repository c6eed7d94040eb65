package e.a;

// Stand-in for javax.inject.Provider under its shrunk name: it is that interface (get()).

public interface a_2<T> extends javax.inject.Provider<T> {
}
