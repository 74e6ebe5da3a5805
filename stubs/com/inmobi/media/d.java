// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: ConfigTask kind 0 hands an ad unit (d) its
// AdConfig through cc.b; the stand-in holds the config it was given.
package com.inmobi.media;

import com.inmobi.commons.core.configs.AdConfig;

public final class d {
    public AdConfig config;
}
