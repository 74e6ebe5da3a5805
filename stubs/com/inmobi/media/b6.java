// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: ConnectionFailureListener hands every Google API
// client connection failure to b6.a; the stand-in keeps the last failure and its error code.
package com.inmobi.media;

import com.google.android.gms.common.ConnectionResult;

public final class b6 {
    public static volatile ConnectionResult lastFailure;
    public static volatile int lastErrorCode = ConnectionResult.SUCCESS;

    private b6() {
    }

    public static void a(ConnectionResult connectionResult) {
        lastFailure = connectionResult;
        lastErrorCode = connectionResult.getErrorCode();
    }
}
