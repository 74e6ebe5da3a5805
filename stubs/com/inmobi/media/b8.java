// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: the value DelegateTask's default branch hands
// to a t5. It carries no members of its own.
package com.inmobi.media;

public final class b8 {
}
