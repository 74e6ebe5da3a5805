// Stand-in for InMobi's com.inmobi.commons.core.configs.AdConfig (InMobi is not served here). The app
// only passes an instance along (ConfigTask kind 0); it carries no members of its own here.
package com.inmobi.commons.core.configs;

public final class AdConfig {
}
