// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: DelegateTask's default branch runs
// t5.a(target, value); the stand-in keeps the value on the target.
package com.inmobi.media;

public final class t5 {
    public b8 received;

    public static void a(t5 target, b8 value) {
        target.received = value;
    }
}
