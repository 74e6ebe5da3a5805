// Stand-in for Play Core asset delivery internals (not served): one of the factories of its dependency graph (R8 placed it in package d5).
package d5;

import dagger.internal.Provider;

/** A graph factory whose product holds its 1 dependencies. */
public final class k0_2 extends app.core.BoundFactory {
    public k0_2(Provider p0) {
        super("d5.k0_2", p0);
    }
}
