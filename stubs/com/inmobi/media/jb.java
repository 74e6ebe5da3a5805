// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: the request-parameter store that MapContextTask
// kind 0 (b: replace with a HashMap) and ThreeWayTask kind 1 (a: add a Map) update.
package com.inmobi.media;

import java.util.HashMap;
import java.util.Map;

public final class jb {
    public static final Map<Object, Object> params = new HashMap<>();

    private jb() {
    }

    // Adds the entries to the stored parameters.
    public static synchronized void a(Map values) {
        params.putAll(values);
    }

    // Replaces the stored parameters with the entries.
    public static synchronized void b(HashMap values) {
        params.clear();
        params.putAll(values);
    }
}
