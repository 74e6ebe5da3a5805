// Stand-in for Play Core asset delivery internals (not served): a dependency-free factory of its dependency graph.
package app.core;

/** A graph factory with no dependencies; INSTANCE is its single instance. */
public final class k2_2 extends BoundFactory {
    public static final k2_2 INSTANCE = new k2_2();

    private k2_2() {
        super("k2_2");
    }
}
