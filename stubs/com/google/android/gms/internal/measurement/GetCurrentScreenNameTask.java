// Stand-in for a Google Play services measurement internal (com.google.android.gms.internal.measurement,
// obfuscated; not served here). Plain own code written from app.analytics.AnalyticsBridge: the task that reads
// the current screen name (AnalyticsBridge.getCurrentScreenName) and delivers it to the waiting result receiver.
package com.google.android.gms.internal.measurement;

public final class GetCurrentScreenNameTask implements Runnable {
    private final zzef client;
    private final zzbz result;

    public GetCurrentScreenNameTask(zzef client, zzbz result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void run() {
        result.deliver(client.currentScreenName);
    }
}
