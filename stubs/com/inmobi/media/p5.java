// Stand-in for an InMobi SDK internal class (com.inmobi.media, obfuscated; InMobi is not served here).
// Plain own code written from the calls in app/tasks: ConfigTask's default branch runs p5.b(target,
// key, value); the stand-in stores the value under the key.
package com.inmobi.media;

import java.util.HashMap;
import java.util.Map;

public final class p5 {
    public final Map<String, String> values = new HashMap<>();

    public static void b(p5 target, String key, String value) {
        target.values.put(key, value);
    }
}
