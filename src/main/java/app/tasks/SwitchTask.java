package app.tasks;

import com.inmobi.media.l3_2;
import com.inmobi.media.sc_2;

public final class SwitchTask implements Runnable {

    public final int kind;

    public SwitchTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 0 calls l3_2.y; every other value calls sc_2.b.
        switch (kind) {
            case 0:
                l3_2.y();
                return;
            default:
                sc_2.b();
        }
    }
}
