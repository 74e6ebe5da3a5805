// Stand-in for Play Core asset delivery internals (not served): the asset-pack module (holds the app context).
package app.core;

import android.content.Context;

public final class AssetPackModule {
    public Context context;

    public AssetPackModule(Context context) {
        this.context = context;
    }
}
