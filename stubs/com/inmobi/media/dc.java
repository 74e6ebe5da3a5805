// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: the listener ConfigTask kind 0 passes to cc.b;
// the stand-in keeps the config it was told about.
package com.inmobi.media;

import com.inmobi.commons.core.configs.AdConfig;

public final class dc {
    public AdConfig received;
}
