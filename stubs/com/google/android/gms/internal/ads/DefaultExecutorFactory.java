// Stand-in for the Google Play services default executor factory (an R8-merged GMS internal class; not
// served here). The static initialisers of com.google.android.gms.internal.stats.zzh and
// .cloudmessaging.zze (whose R8 name, app.core.CoroutineLauncher, clashed with the coroutine helper of
// that name) each build one with kind 0, the default factory, and keep no reference to it; nothing else
// is called on it. (internal.base.zap builds com.facebook.internal.MergedFactory(0), the same role.)
package com.google.android.gms.internal.ads;

public final class DefaultExecutorFactory {
    public final int kind;

    public DefaultExecutorFactory(int kind) {
        this.kind = kind;
    }
}
