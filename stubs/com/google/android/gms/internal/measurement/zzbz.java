// Stand-in for a Google Play services measurement internal (com.google.android.gms.internal.measurement,
// obfuscated; not served here). Plain own code written from app.analytics.AnalyticsBridge: the result receiver
// a read task answers through: the task delivers a String with deliver(value), and await(timeoutMs) waits up to
// that long for it, giving null when none came in time.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class zzbz {
    private final CountDownLatch delivered = new CountDownLatch(1);
    private volatile String value;

    public void deliver(String value) {
        this.value = value;
        delivered.countDown();
    }

    public String await(long timeoutMs) {
        try {
            delivered.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        return value;
    }
}
