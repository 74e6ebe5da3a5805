// Stand-in for a Google Play services measurement internal (com.google.android.gms.internal.measurement,
// obfuscated; not served here). Plain own code written from app.analytics.AnalyticsBridge: the task that ends
// an ad unit's exposure (AnalyticsBridge.endAdUnitExposure): it drops the start time.
package com.google.android.gms.internal.measurement;

public final class EndAdUnitExposureTask implements Runnable {
    private final zzef client;
    private final String adUnitId;

    public EndAdUnitExposureTask(zzef client, String adUnitId) {
        this.client = client;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        synchronized (client) {
            client.adUnitExposures.remove(adUnitId);
        }
    }
}
