/*
 * Runnable that passes its payload as a HashMap to jb.b for kind 0, or as a Context to ma.e for
 * any other kind. The cast happens in run, so a wrong type throws then.
 */
package app.tasks;

import android.content.Context;

import com.inmobi.media.jb;
import com.inmobi.media.ma;

import java.util.HashMap;

public final class MapContextTask implements Runnable {

    public final int kind;
    public final Object payload;

    public MapContextTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                jb.b((HashMap) this.payload);
                return;
            default:
                ma.e((Context) this.payload);
        }
    }
}
