// Stand-in for Play Core asset delivery internals (not served): one of the factories of its dependency graph (R8 placed it in package com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import dagger.internal.Provider;

/** A graph factory whose product holds its 2 dependencies. */
public final class q2_2 extends app.core.BoundFactory {
    public q2_2(Provider p0, Provider p1) {
        super("com.google.android.gms.internal.ads.q2_2", p0, p1);
    }
}
