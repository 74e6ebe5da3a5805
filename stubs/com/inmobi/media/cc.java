// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: ConfigTask kind 0 runs cc.b(unit, config,
// listener): the stand-in applies the config to the ad unit and tells the listener.
package com.inmobi.media;

import com.inmobi.commons.core.configs.AdConfig;

public final class cc {
    private cc() {
    }

    public static void b(d unit, AdConfig config, dc listener) {
        unit.config = config;
        listener.received = config;
    }
}
