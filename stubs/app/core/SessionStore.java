// Stand-in for Play Core asset delivery internals (not served): its view of the known download sessions.
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

/** The download sessions this app knows, by session id. */
public final class SessionStore {
    public final HashMap<Integer, SessionEntry> sessions = new HashMap<>();

    /**
     * The suffix of the per-pack keys of a service bundle: the name of the pack the bundle is about,
     * the first of its "pack_names" (empty when it has none).
     */
    public static String keySuffix(Bundle bundle) {
        ArrayList<String> packNames = bundle.getStringArrayList("pack_names");
        return packNames == null || packNames.isEmpty() ? "" : packNames.get(0);
    }
}
