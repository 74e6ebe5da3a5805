// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: ThreeWayTask kind 0 runs d8_2.a(target); the
// stand-in counts the runs on the target.
package com.inmobi.media;

public final class d8_2 {
    public int runs;

    public static void a(d8_2 target) {
        target.runs++;
    }
}
