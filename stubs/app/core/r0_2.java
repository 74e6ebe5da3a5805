// Stand-in for Play Core asset delivery internals (not served): one of the factories of its dependency graph.
package app.core;

/** A graph factory whose product holds its 8 dependencies. */
public final class r0_2 extends e7.BoundFactory {
    public r0_2(e7.b0_2 p0, e7.b0_2 p1, e7.b0_2 p2, e7.b0_2 p3, e7.b0_2 p4, e7.b0_2 p5, e7.b0_2 p6, e7.b0_2 p7) {
        super("r0_2", p0, p1, p2, p3, p4, p5, p6, p7);
    }
}
