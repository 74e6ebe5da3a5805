// Stand-in for Play Core asset delivery internals (not served): the provider type of its dependency graph.
package e7;

/** Supplies a value each time a() is called. */
public interface b0_2<T> {
    T a();
}
