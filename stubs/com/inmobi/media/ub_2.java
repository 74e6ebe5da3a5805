// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: ThreeWayTask's default branch runs
// ub_2.e(context); the stand-in keeps the application context it was given.
package com.inmobi.media;

import android.content.Context;

public final class ub_2 {
    public static volatile Context appContext;

    private ub_2() {
    }

    public static void e(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
