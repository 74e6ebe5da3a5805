// Stand-in for the Google Play services measurement API interface (com.google.android.gms.measurement.internal.zzil,
// an obfuscated GMS internal; not served here). Its methods are the ones app.analytics.AnalyticsBridge
// implements: conditional and user properties, event ids, ad-unit exposure, event logging and the
// app/screen identifiers.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface zzil {
    // Conditional user properties of an origin whose names start with a prefix.
    List getConditionalUserProperties(String origin, String namePrefix);

    // The most user properties an origin may set.
    int getMaxUserProperties(String origin);

    // User properties of an origin whose names start with a prefix; internal ones ("_") only when asked.
    Map getUserProperties(String origin, String namePrefix, boolean includeInternal);

    // A new event id.
    long generateEventId();

    // Begins an ad unit's exposure.
    void beginAdUnitExposure(String adUnitId);

    // Sets a conditional user property.
    void setConditionalUserProperty(Bundle conditionalUserProperty);

    // Logs an event.
    void logEvent(String origin, String name, Bundle params);

    // The GMP app id.
    String getGmpAppId();

    // The current screen name.
    String getCurrentScreenName();

    // Clears a conditional user property, logging the clear event when one is named.
    void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams);

    // The current screen class.
    String getCurrentScreenClass();

    // The app instance id.
    String getAppInstanceId();

    // Ends an ad unit's exposure.
    void endAdUnitExposure(String adUnitId);
}
