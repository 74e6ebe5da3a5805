package app.tasks;

import com.inmobi.media.b8;
import com.inmobi.media.d7;
import com.inmobi.media.t5;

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
        // Kind 0 passes first uncast with a d7; otherwise first must be a t5, second a b8.
        switch (kind) {
            case 0:
                d7.a(first, (d7) second);
                return;
            default:
                t5.a((t5) first, (b8) second);
        }
    }
}
