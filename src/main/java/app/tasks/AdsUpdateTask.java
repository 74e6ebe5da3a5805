/*
 * Runnable whose run makes one static call, l3.u, with no arguments.
 */
package app.tasks;

import com.inmobi.media.l3;

public final class AdsUpdateTask implements Runnable {

    @Override
    public void run() {
        l3.u();
    }
}
