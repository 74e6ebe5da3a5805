// Stand-in for Play Core asset delivery internals (not served): one of the factories of its dependency graph.
package app.core;

/** A graph factory whose product holds its 5 dependencies. */
public final class t1_2 extends e7.BoundFactory {
    public t1_2(e7.b0_2 p0, e7.b0_2 p1, e7.b0_2 p2, e7.b0_2 p3, e7.b0_2 p4) {
        super("t1_2", p0, p1, p2, p3, p4);
    }
}
