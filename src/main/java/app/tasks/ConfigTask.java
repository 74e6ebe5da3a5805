/*
 * Runnable that forwards three stored objects to one of two static calls, chosen by kind. The
 * objects are kept as Object and cast only when run executes, so a wrong type surfaces as
 * ClassCastException at run time, not at construction.
 */
package app.tasks;

import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.cc;
import com.inmobi.media.d;
import com.inmobi.media.dc;
import com.inmobi.media.p5;

public final class ConfigTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The kind comes last here, after the three objects, unlike the two-argument tasks in this
     * package.
     */
    public ConfigTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        // Kind 0 needs a d, an AdConfig and a dc; any other kind a p5 and two Strings.
        switch (this.kind) {
            case 0:
                cc.b((d) this.first, (AdConfig) this.second, (dc) this.third);
                return;
            default:
                p5.b((p5) this.first, (String) this.second, (String) this.third);
        }
    }
}
