// Stand-in for Play Core asset delivery internals (not served): the local-testing asset-pack service.
package app.core;

import android.content.Context;

/** Serves asset packs from the directory the manifest's "local_testing_dir" meta-data names. */
public final class LocalTestingService implements AssetPackService {
    public final Context context;

    public LocalTestingService(Context context) {
        this.context = context;
    }
}
