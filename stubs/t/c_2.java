// Stand-in for Play Core asset delivery internals (not served): one of the factories of its dependency graph (R8 placed it in package t).
package t;

/** A graph factory whose product holds its 4 dependencies. */
public final class c_2 extends e7.BoundFactory {
    public c_2(e7.b0_2 p0, e7.b0_2 p1, e7.b0_2 p2, e7.b0_2 p3) {
        super("t.c_2", p0, p1, p2, p3);
    }
}
