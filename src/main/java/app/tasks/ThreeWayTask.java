package app.tasks;

import android.content.Context;

import com.inmobi.media.d8;
import com.inmobi.media.jb;
import com.inmobi.media.ub;

import java.util.Map;

public final class ThreeWayTask implements Runnable {

    public final int kind;
    public final Object payload;

    public ThreeWayTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Kind 0 needs a d8, kind 1 a Map, any other kind a Context; a mismatch throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                d8.a((d8) this.payload);
                return;
            case 1:
                jb.a((Map) this.payload);
                return;
            default:
                ub.e((Context) this.payload);
        }
    }
}
