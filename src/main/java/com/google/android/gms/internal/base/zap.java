package com.google.android.gms.internal.base;

import com.facebook.internal.r_2;

/**
 * Loading this class builds one instance and keeps no reference to it.
 */
public final class zap {
    static {
        new r_2(0);
    }
}
