// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: DispatchTask kind 0 runs gc.a(target); the
// stand-in counts the runs on the target.
package com.inmobi.media;

public final class gc {
    public int runs;

    public static void a(gc target) {
        target.runs++;
    }
}
