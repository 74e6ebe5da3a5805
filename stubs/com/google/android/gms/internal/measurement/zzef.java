// Stand-in for a Google Play services measurement internal (com.google.android.gms.internal.measurement,
// obfuscated; not served here). Plain own code written from app.analytics.AnalyticsBridge: the measurement
// SDK client. It keeps the app's measurement state in memory: identifiers, the current screen, user and
// conditional user properties, ad-unit exposures and logged events. runTask(task) runs a task against
// it; the stand-in runs it at once on the calling thread. The task classes (LogEventTask,
// SetConditionalUserPropertyTask ...) do the work.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class zzef {
    // Most user properties one origin may set.
    public static final int MAX_USER_PROPERTIES = 25;

    public volatile String gmpAppId;
    public volatile String appInstanceId;
    public volatile String currentScreenName;
    public volatile String currentScreenClass;
    // User properties by name (one origin, the app's).
    public final Map<String, Object> userProperties = new LinkedHashMap<>();
    // Conditional user properties, each a Bundle with at least "origin", "name" and "value".
    public final List<Bundle> conditionalUserProperties = new ArrayList<>();
    // Start times (System.currentTimeMillis) of the ad units whose exposure has begun and not ended.
    public final Map<String, Long> adUnitExposures = new HashMap<>();
    // Logged events, each a Bundle with "origin", "name", "params" and "explicit".
    public final List<Bundle> events = new ArrayList<>();
    private final AtomicLong eventIds = new AtomicLong(System.nanoTime());

    public zzef(String gmpAppId, String appInstanceId) {
        this.gmpAppId = gmpAppId;
        this.appInstanceId = appInstanceId;
    }

    // Runs a task against this client.
    public void runTask(Runnable task) {
        task.run();
    }

    public synchronized int getMaxUserProperties(String origin) {
        return MAX_USER_PROPERTIES;
    }

    public long generateEventId() {
        return eventIds.incrementAndGet();
    }

    // Conditional user properties of the origin (any origin when null) whose names start with the
    // prefix (all when null or empty); copies.
    public synchronized List<Bundle> getConditionalUserProperties(String origin, String namePrefix) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle property : conditionalUserProperties) {
            if (origin != null && !origin.equals(property.getString("origin"))) {
                continue;
            }
            String name = property.getString("name");
            if (namePrefix == null || namePrefix.isEmpty() || (name != null && name.startsWith(namePrefix))) {
                found.add(new Bundle(property));
            }
        }
        return found;
    }

    // User properties whose names start with the prefix (all when null or empty); names starting
    // with "_" are internal and returned only when includeInternal is set.
    public synchronized Map<String, Object> getUserProperties(String origin, String namePrefix, boolean includeInternal) {
        Map<String, Object> found = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : userProperties.entrySet()) {
            String name = entry.getKey();
            if (!includeInternal && name.startsWith("_")) {
                continue;
            }
            if (namePrefix == null || namePrefix.isEmpty() || name.startsWith(namePrefix)) {
                found.put(name, entry.getValue());
            }
        }
        return found;
    }

    synchronized void logEvent(String origin, String name, Bundle params, boolean explicit) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", params == null ? new Bundle() : new Bundle(params));
        event.putBoolean("explicit", explicit);
        events.add(event);
    }
}
