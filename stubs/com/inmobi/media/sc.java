// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: SwitchTask's default branch runs sc.b();
// the stand-in counts the runs.
package com.inmobi.media;

public final class sc {
    public static volatile int runs;

    private sc() {
    }

    public static void b() {
        runs++;
    }
}
