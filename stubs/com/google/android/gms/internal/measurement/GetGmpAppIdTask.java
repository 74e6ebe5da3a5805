// Stand-in for a Google Play services measurement internal (com.google.android.gms.internal.measurement,
// obfuscated; not served here). Plain own code written from app.analytics.AnalyticsBridge: the task that reads
// the GMP app id (AnalyticsBridge.getGmpAppId) and delivers it to the waiting result receiver.
package com.google.android.gms.internal.measurement;

public final class GetGmpAppIdTask implements Runnable {
    private final zzef client;
    private final zzbz result;

    public GetGmpAppIdTask(zzef client, zzbz result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void run() {
        result.deliver(client.gmpAppId);
    }
}
