// Stand-in for Play Core asset delivery internals (not served): one of the factories of its dependency graph (R8 placed it in package com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import dagger.internal.Provider;

/** A graph factory whose product holds its 1 dependencies. */
public final class e4_2 extends app.core.BoundFactory {
    public e4_2(Provider p0) {
        super("com.google.android.gms.internal.ads.e4_2", p0);
    }
}
