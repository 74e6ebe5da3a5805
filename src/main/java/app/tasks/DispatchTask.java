package app.tasks;

import com.inmobi.media.gc_2;
import com.inmobi.media.q6_2;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object payload;

    public DispatchTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Kind 0 expects a gc_2 payload; every other kind falls to default and must carry a q6_2.
        switch (this.kind) {
            case 0:
                gc_2.a((gc_2) payload);
                return;
            default:
                q6_2.a((q6_2) payload);
        }
    }
}
