/*
 * Class initialisation constructs a MergedFactory with argument 0 and discards it.
 */
package com.google.android.gms.internal.base;

import com.facebook.internal.MergedFactory;

public final class zap {
    static {
        new MergedFactory(0);
    }
}
