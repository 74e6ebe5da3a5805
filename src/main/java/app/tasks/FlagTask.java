package app.tasks;

import com.inmobi.media.a4_2;

public final class FlagTask implements Runnable {

    public final a4_2 target;
    public final boolean flag;

    public FlagTask(a4_2 target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        // The middle argument is always null; only target and flag vary.
        a4_2.a(this.target, null, this.flag);
    }
}
