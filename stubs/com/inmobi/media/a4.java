// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: FlagTask runs a4.a(target, null, flag); the
// stand-in stores the flag and the middle argument on the target.
package com.inmobi.media;

public final class a4 {
    public boolean flag;
    public Object extra;
    public int runs;

    public static void a(a4 target, Object extra, boolean flag) {
        target.extra = extra;
        target.flag = flag;
        target.runs++;
    }
}
