// Stand-in for Play Core asset delivery internals (not served): one of the factories of its dependency graph (R8 placed it in package o4).
package o4;

/** A graph factory whose product holds its 4 dependencies. */
public final class w_2 extends e7.BoundFactory {
    public w_2(e7.b0_2 p0, e7.b0_2 p1, e7.b0_2 p2, e7.b0_2 p3) {
        super("o4.w_2", p0, p1, p2, p3);
    }
}
