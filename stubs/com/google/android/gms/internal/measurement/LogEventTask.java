// Stand-in for a Google Play services measurement internal (com.google.android.gms.internal.measurement,
// obfuscated; not served here). Plain own code written from app.analytics.AnalyticsBridge: the task that logs
// an event (AnalyticsBridge.logEvent): origin, name, a copy of the params and whether it was logged explicitly.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class LogEventTask implements Runnable {
    private final zzef client;
    private final String origin;
    private final String name;
    private final Bundle params;
    private final boolean explicit;

    public LogEventTask(zzef client, String origin, String name, Bundle params, boolean explicit) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.explicit = explicit;
    }

    @Override
    public void run() {
        client.logEvent(origin, name, params, explicit);
    }
}
