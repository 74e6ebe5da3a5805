/*
 * Runnable that carries only an int kind, so one class can be queued for either of two static
 * no-argument calls.
 */
package app.tasks;

import com.inmobi.media.l3;
import com.inmobi.media.sc;

public final class SwitchTask implements Runnable {

    public final int kind;

    public SwitchTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 0 calls l3.y; every other value calls sc.b.
        switch (kind) {
            case 0:
                l3.y();
                return;
            default:
                sc.b();
        }
    }
}
