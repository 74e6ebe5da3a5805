/*
 * Class initialisation constructs a DefaultExecutorFactory with argument 0 and discards it.
 */
package com.google.android.gms.internal.cloudmessaging;

import com.google.android.gms.internal.ads.DefaultExecutorFactory;

public final class zze {
    static {
        new DefaultExecutorFactory(0);
    }
}
