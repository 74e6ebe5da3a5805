// Stand-in for Play Core asset delivery internals (not served): one of the factories of its dependency graph (R8 placed it in package com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import dagger.internal.Provider;

/** A graph factory whose product holds its 1 dependencies. */
public final class i4_2 extends app.core.BoundFactory {
    public i4_2(Provider p0) {
        super("com.google.android.gms.internal.ads.i4_2", p0);
    }
}
