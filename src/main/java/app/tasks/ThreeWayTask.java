package app.tasks;

import android.content.Context;

import com.inmobi.media.d8_2;
import com.inmobi.media.jb_2;
import com.inmobi.media.ub_2;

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
        // Kind 0 needs a d8_2, kind 1 a Map, any other kind a Context; a mismatch throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                d8_2.a((d8_2) this.payload);
                return;
            case 1:
                jb_2.a((Map) this.payload);
                return;
            default:
                ub_2.e((Context) this.payload);
        }
    }
}
