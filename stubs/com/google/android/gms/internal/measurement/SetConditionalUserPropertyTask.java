// Stand-in for a Google Play services measurement internal (com.google.android.gms.internal.measurement,
// obfuscated; not served here). Plain own code written from app.analytics.AnalyticsBridge: the task that sets a
// conditional user property (AnalyticsBridge.setConditionalUserProperty): it replaces the property with the same origin and
// name, or adds it.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class SetConditionalUserPropertyTask implements Runnable {
    private final zzef client;
    private final Bundle property;

    public SetConditionalUserPropertyTask(zzef client, Bundle property) {
        this.client = client;
        this.property = property;
    }

    @Override
    public void run() {
        Bundle copy = new Bundle(property);
        synchronized (client) {
            for (int i = 0; i < client.conditionalUserProperties.size(); i++) {
                Bundle old = client.conditionalUserProperties.get(i);
                if (String.valueOf(old.getString("origin")).equals(String.valueOf(copy.getString("origin")))
                        && String.valueOf(old.getString("name")).equals(String.valueOf(copy.getString("name")))) {
                    client.conditionalUserProperties.set(i, copy);
                    return;
                }
            }
            client.conditionalUserProperties.add(copy);
        }
    }
}
