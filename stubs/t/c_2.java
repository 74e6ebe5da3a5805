// Stand-in for Play Core asset delivery internals (not served): one of the factories of its dependency graph (R8 placed it in package t).
package t;

import dagger.internal.Provider;

/** A graph factory whose product holds its 4 dependencies. */
public final class c_2 extends app.core.BoundFactory {
    public c_2(Provider p0, Provider p1, Provider p2, Provider p3) {
        super("t.c_2", p0, p1, p2, p3);
    }
}
