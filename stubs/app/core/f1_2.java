// Stand-in for Play Core asset delivery internals (not served): one of the factories of its dependency graph.
package app.core;

import dagger.internal.Provider;

/** A graph factory whose product holds its 3 dependencies. */
public final class f1_2 extends BoundFactory {
    public f1_2(Provider p0, Provider p1, Provider p2) {
        super("f1_2", p0, p1, p2);
    }
}
