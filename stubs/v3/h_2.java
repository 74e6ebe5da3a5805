// Stand-in for Play Core asset delivery internals (not served): one of the factories of its dependency graph (R8 placed it in package v3).
package v3;

import dagger.internal.Provider;

/** A graph factory whose product holds its 1 dependencies. */
public final class h_2 extends app.core.BoundFactory {
    public h_2(Provider p0) {
        super("v3.h_2", p0);
    }
}
