// Stand-in for a Google Play services measurement internal (com.google.android.gms.internal.measurement,
// obfuscated; not served here). Plain own code written from app.analytics.AnalyticsBridge: the task that clears
// a conditional user property (AnalyticsBridge.clearConditionalUserProperty): it removes the properties of that name and, when a
// clear event is named, logs it with its params.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.Iterator;

public final class ClearConditionalUserPropertyTask implements Runnable {
    private final zzef client;
    private final String name;
    private final String clearEventName;
    private final Bundle clearEventParams;

    public ClearConditionalUserPropertyTask(zzef client, String name, String clearEventName, Bundle clearEventParams) {
        this.client = client;
        this.name = name;
        this.clearEventName = clearEventName;
        this.clearEventParams = clearEventParams;
    }

    @Override
    public void run() {
        synchronized (client) {
            Iterator<Bundle> it = client.conditionalUserProperties.iterator();
            while (it.hasNext()) {
                if (String.valueOf(name).equals(it.next().getString("name"))) {
                    it.remove();
                }
            }
            if (clearEventName != null) {
                client.logEvent("app", clearEventName, clearEventParams, true);
            }
        }
    }
}
