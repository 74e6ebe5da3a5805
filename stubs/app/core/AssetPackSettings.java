// Stand-in for Play Core asset delivery internals (not served): what the graph's settings provider builds.
package app.core;

import android.content.Context;

import dagger.internal.Provider;

/** The asset-pack settings: the app context and the session provider they read from. */
public final class AssetPackSettings {
    public final Context context;
    public final Provider<?> session;

    public AssetPackSettings(Context context, Provider<?> session) {
        this.context = context;
        this.session = session;
    }
}
