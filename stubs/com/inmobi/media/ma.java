// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: MapContextTask's default branch runs
// ma.e(context); the stand-in keeps the application context it was given.
package com.inmobi.media;

import android.content.Context;

public final class ma {
    public static volatile Context appContext;

    private ma() {
    }

    public static void e(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
