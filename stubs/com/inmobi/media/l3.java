// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: the ads controller whose static entries
// AdsStopTask (w), AdsSyncTask (s), AdsUpdateTask (u) and SwitchTask kind 0 (y) run. The stand-in keeps
// a running flag and counts each entry.
package com.inmobi.media;

public final class l3 {
    public static volatile boolean running = true;
    public static volatile int syncs;
    public static volatile int updates;
    public static volatile int switches;

    private l3() {
    }

    // Stop: the ads controller is no longer running.
    public static void w() {
        running = false;
    }

    public static void s() {
        syncs++;
    }

    public static void u() {
        updates++;
    }

    public static void y() {
        switches++;
    }
}
