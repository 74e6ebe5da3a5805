/*
 * Runnable whose run makes one static call, l3.w, with no arguments.
 */
package app.tasks;

import com.inmobi.media.l3;

public final class AdsStopTask implements Runnable {

    @Override
    public void run() {
        l3.w();
    }
}
