// Stand-in for Play Core asset delivery internals (not served): a lazily computed value of its dependency graph.
package e7;

/** Computes its value on the first a() and returns that same value afterwards. */
public interface y_2<T> {
    T a();
}
