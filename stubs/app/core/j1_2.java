// Stand-in for Play Core asset delivery internals (not served): the local-testing asset-pack service.
package app.core;

import android.content.Context;

/** Serves asset packs from the directory the manifest's "local_testing_dir" meta-data names. */
public final class j1_2 implements o2_2 {
    public final Context context;

    public j1_2(Context context) {
        this.context = context;
    }
}
