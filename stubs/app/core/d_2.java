// Stand-in for Play Core asset delivery internals (not served): a dependency-free factory of its dependency graph (R8 had placed it in package ag).
package app.core;

/** A graph factory with no dependencies; INSTANCE is its single instance. */
public final class d_2 extends BoundFactory {
    public static final d_2 INSTANCE = new d_2();

    private d_2() {
        super("d_2");
    }
}
