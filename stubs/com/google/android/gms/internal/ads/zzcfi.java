// Stand-in for a Google Mobile Ads internal (not served): the ad web view that takes JS messages.
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface zzcfi {
    /** Delivers a named message with its parameters to the native JS side. */
    void j0(String name, Map map);
}
