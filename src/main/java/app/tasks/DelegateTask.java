package app.tasks;

import com.inmobi.media.b8_2;
import com.inmobi.media.d7_2;
import com.inmobi.media.t5_2;

public final class DelegateTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Kind sits between the two objects in this constructor.
     */
    public DelegateTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // Kind 0 passes first uncast with a d7_2; otherwise first must be a t5_2, second a b8_2.
        switch (kind) {
            case 0:
                d7_2.a(first, (d7_2) second);
                return;
            default:
                t5_2.a((t5_2) first, (b8_2) second);
        }
    }
}
