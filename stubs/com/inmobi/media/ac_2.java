// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: ActionTask kind 0 runs its static entry a(ac_2),
// which the stand-in counts on the target.
package com.inmobi.media;

public final class ac_2 {
    public int runs;

    public static void a(ac_2 target) {
        target.runs++;
    }
}
