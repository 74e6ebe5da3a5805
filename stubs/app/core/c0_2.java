// Stand-in for Play Core asset delivery internals (not served): what the graph's settings provider builds.
package app.core;

import android.content.Context;

import dagger.internal.Provider;

/** The asset-pack settings: the app context and the session provider they read from. */
public final class c0_2 {
    public final Context context;
    public final Provider<?> session;

    public c0_2(Context context, Provider<?> session) {
        this.context = context;
        this.session = session;
    }
}
