// Stand-in for Play Core asset delivery internals (not served): the asset-pack module (holds the app context).
package app.core;

import android.content.Context;

public final class j2_2 {
    public Context a;

    public j2_2(Context context) {
        this.a = context;
    }
}
