package app.tasks;

import com.inmobi.media.gc;
import com.inmobi.media.q6;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object payload;

    public DispatchTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Kind 0 expects a gc payload; every other kind falls to default and must carry a q6.
        switch (this.kind) {
            case 0:
                gc.a((gc) payload);
                return;
            default:
                q6.a((q6) payload);
        }
    }
}
