// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: ThreeWayTask kind 0 runs d8.a(target); the
// stand-in counts the runs on the target.
package com.inmobi.media;

public final class d8 {
    public int runs;

    public static void a(d8 target) {
        target.runs++;
    }
}
