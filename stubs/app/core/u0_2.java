// Stand-in for Play Core asset delivery internals (not served): a dependency-free factory of its dependency graph.
package app.core;

/** A graph factory with no dependencies; INSTANCE is its single instance. */
public final class u0_2 extends BoundFactory {
    public static final u0_2 INSTANCE = new u0_2();

    private u0_2() {
        super("u0_2");
    }
}
