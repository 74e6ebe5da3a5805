// Stand-in for Play Core asset delivery internals (not served): the base of its remote-service tasks.
package app.core;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A unit of work against the remote service. run() calls execute(); anything execute() throws
 * fails the task given at construction.
 */
public abstract class RemoteTask implements Runnable {
    public final TaskCompletionSource task;

    public RemoteTask(TaskCompletionSource task) {
        this.task = task;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            if (this.task != null) {
                this.task.trySetException(e);
            }
        }
    }
}
