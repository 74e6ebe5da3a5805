// Stand-in for Play Core asset delivery internals (not served): one of the factories of its dependency graph (R8 placed it in package a4).
package a4;

import dagger.internal.Provider;

/** A graph factory whose product holds its 1 dependencies. */
public final class k_2 extends app.core.BoundFactory {
    public k_2(Provider p0) {
        super("a4.k_2", p0);
    }
}
