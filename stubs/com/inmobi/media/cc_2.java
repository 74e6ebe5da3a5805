// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: ConfigTask kind 0 runs cc_2.b(unit, config,
// listener): the stand-in applies the config to the ad unit and tells the listener.
package com.inmobi.media;

import com.inmobi.commons.core.configs.AdConfig;

public final class cc_2 {
    private cc_2() {
    }

    public static void b(d_2 unit, AdConfig config, dc_2 listener) {
        unit.config = config;
        listener.received = config;
    }
}
