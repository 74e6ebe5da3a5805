/*
 * Runnable that keeps an a4 target and a boolean, then on run calls a4.a with the target, null and
 * the flag.
 */
package app.tasks;

import com.inmobi.media.a4;

public final class FlagTask implements Runnable {

    public final a4 target;
    public final boolean flag;

    public FlagTask(a4 target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        a4.a(this.target, null, this.flag);
    }
}
