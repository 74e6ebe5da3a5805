// Stand-in for Play Core asset delivery internals (not served): one of the factories of its dependency graph.
package app.core;

import dagger.internal.Provider;

/** A graph factory whose product holds its 8 dependencies. */
public final class r0_2 extends BoundFactory {
    public r0_2(Provider p0, Provider p1, Provider p2, Provider p3, Provider p4, Provider p5, Provider p6, Provider p7) {
        super("r0_2", p0, p1, p2, p3, p4, p5, p6, p7);
    }
}
