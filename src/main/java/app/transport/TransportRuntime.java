/*
 * Entry point that accepts events for sending and hands each one to its executor as a
 * TransportTask, so send returns before any backend lookup or storage happens. The fields are
 * shared with the tasks: TransportTask uses backendRegistry and guard, and PersistEventTask uses
 * eventStore and workScheduler inside the guard's critical section.
 */
package app.transport;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

public final class TransportRuntime implements EventSender {

    /**
     * The logger is named after the library's TransportRuntime, not this class, so log filtering by name must use that.
     */
    public static final Logger logger = Logger.getLogger(com.google.android.datatransport.runtime.TransportRuntime.class.getName());
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final WorkScheduler workScheduler;
    public final EventStore eventStore;
    public final SynchronizationGuard guard;

    public TransportRuntime(
            Executor executor,
            BackendRegistry backendRegistry,
            WorkScheduler workScheduler,
            EventStore eventStore,
            SynchronizationGuard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    @Override
    public final void send(TransportScheduleCallback callback, EventInternal event, TransportContext transportContext) {
        // The outcome, success or failure, reaches the caller only later, through the task's call
        // to callback.onSchedule.
        this.executor.execute(new TransportTask(this, transportContext, callback, event));
    }
}
