// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: ActionTask kind 0 runs its static entry a(ac),
// which the stand-in counts on the target.
package com.inmobi.media;

public final class ac {
    public int runs;

    public static void a(ac target) {
        target.runs++;
    }
}
