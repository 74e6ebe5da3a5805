package com.google.android.gms.internal.cloudmessaging;

import app.core.CoroutineLauncher;

/**
 * Loading this class builds one instance and keeps no reference to it.
 */
public final class zze {
    static {
        new CoroutineLauncher(0);
    }
}
