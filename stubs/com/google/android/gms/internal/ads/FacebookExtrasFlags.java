// Stand-in for the R8-relocated Facebook mediation extras flag (FacebookExtras' native-banner
// setting) that the banner request reads (play-services-ads internals are not served).
package com.google.android.gms.internal.ads;

public final class FacebookExtrasFlags {
    /** The native-banner flag sent as "native_banner" in the Facebook network extras. */
    public static boolean nativeBanner;

    private FacebookExtrasFlags() {
    }
}
