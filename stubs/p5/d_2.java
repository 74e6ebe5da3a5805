// Stand-in for Play Core asset delivery internals (not served): one of the factories of its dependency graph (R8 placed it in package p5).
package p5;

import dagger.internal.Provider;

/** A graph factory whose product holds its 3 dependencies. */
public final class d_2 extends app.core.BoundFactory {
    public d_2(Provider p0, Provider p1, Provider p2) {
        super("p5.d_2", p0, p1, p2);
    }
}
