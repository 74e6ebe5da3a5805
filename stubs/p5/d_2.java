// Stand-in for Play Core asset delivery internals (not served): one of the factories of its dependency graph (R8 placed it in package p5).
package p5;

/** A graph factory whose product holds its 3 dependencies. */
public final class d_2 extends e7.BoundFactory {
    public d_2(e7.b0_2 p0, e7.b0_2 p1, e7.b0_2 p2) {
        super("p5.d_2", p0, p1, p2);
    }
}
