// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: DelegateTask kind 0 runs d7.a(value, target);
// the stand-in hands the value to the target.
package com.inmobi.media;

public final class d7 {
    public Object received;

    public static void a(Object value, d7 target) {
        target.received = value;
    }
}
