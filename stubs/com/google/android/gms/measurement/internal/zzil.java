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
    List a(String origin, String namePrefix);

    // The most user properties an origin may set.
    int b(String origin);

    // User properties of an origin whose names start with a prefix; internal ones ("_") only when asked.
    Map c(String origin, String namePrefix, boolean includeInternal);

    // A new event id.
    long d();

    // Begins an ad unit's exposure.
    void e(String adUnitId);

    // Sets a conditional user property.
    void f(Bundle conditionalUserProperty);

    // Logs an event.
    void g(String origin, String name, Bundle params);

    // The GMP app id.
    String h();

    // The current screen name.
    String i();

    // Clears a conditional user property, logging the clear event when one is named.
    void j(String name, String clearEventName, Bundle clearEventParams);

    // The current screen class.
    String l();

    // The app instance id.
    String m();

    // Ends an ad unit's exposure.
    void x0(String adUnitId);
}
