// Stand-in for Play Core asset delivery internals (not served): the base of its remote-service tasks.
package e7;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A unit of work against the remote service. run() calls a(); anything a() throws fails the task
 * given at construction.
 */
public abstract class d_2 implements Runnable {
    public final TaskCompletionSource b;

    public d_2(TaskCompletionSource task) {
        this.b = task;
    }

    public abstract void a();

    @Override
    public final void run() {
        try {
            a();
        } catch (Exception e) {
            if (this.b != null) {
                this.b.trySetException(e);
            }
        }
    }
}
