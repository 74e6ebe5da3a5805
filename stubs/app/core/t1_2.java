// Stand-in for Play Core asset delivery internals (not served): one of the factories of its dependency graph.
package app.core;

import dagger.internal.Provider;

/** A graph factory whose product holds its 5 dependencies. */
public final class t1_2 extends BoundFactory {
    public t1_2(Provider p0, Provider p1, Provider p2, Provider p3, Provider p4) {
        super("t1_2", p0, p1, p2, p3, p4);
    }
}
