/*
 * Executor that sends work to a one-thread pool, but runs a task inline when the caller is already
 * the thread held in the thread field.
 */
package app.executor;

import com.google.android.gms.internal.consent_sdk.zzcb;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class SingleThreadExecutor implements Executor {
    public final ThreadPoolExecutor executor;
    /**
     * Starts with no referent, so thread.get() is null and every call to execute queues until this
     * field is replaced; the weak reference does not keep a finished thread alive.
     */
    public WeakReference<Thread> thread = new WeakReference<>(null);
    public final AtomicInteger pendingCount = new AtomicInteger(1);

    public SingleThreadExecutor() {
        // Create a thread pool with exactly one thread.
        zzcb threadFactory = new zzcb(this);

        executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);

        // Allow thread shutdown if it has no work to do.
        executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public final void execute(Runnable runnable) {
        if (Thread.currentThread() == thread.get()) {
            runnable.run();
        } else {
            executor.execute(runnable);
        }
    }
}
