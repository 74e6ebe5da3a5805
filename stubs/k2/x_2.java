// Stand-in for Play Core asset delivery internals (not served): one of the factories of its dependency graph (R8 placed it in package k2).
package k2;

import dagger.internal.Provider;

/** A graph factory whose product holds its 1 dependencies. */
public final class x_2 extends app.core.BoundFactory {
    public x_2(Provider p0) {
        super("k2.x_2", p0);
    }
}
