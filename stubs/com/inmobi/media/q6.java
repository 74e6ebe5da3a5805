// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: ActionTask kind 1 runs e(q6), DispatchTask's
// default branch runs a(q6); the stand-in counts each entry on the target.
package com.inmobi.media;

public final class q6 {
    public int dispatched;
    public int acted;

    public static void a(q6 target) {
        target.dispatched++;
    }

    public static void e(q6 target) {
        target.acted++;
    }
}
