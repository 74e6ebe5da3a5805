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

/**
 * Entry point for sending events; `send` returns at once and all lookup and persistence happen
 * later on `executor`.
 */
public final class TransportRuntime implements EventSender {

    /**
     * The logger is named after the library's TransportRuntime, not this class, so log filtering by name must use that.
     */
    public static final Logger logger = Logger.getLogger(com.google.android.datatransport.runtime.TransportRuntime.class.getName());
    public final Executor executor;
    public final BackendRegistry store;
    public final WorkScheduler scheduler;
    public final EventStore clock;
    public final SynchronizationGuard dispatcher;

    public TransportRuntime(
            Executor executor,
            BackendRegistry store,
            WorkScheduler scheduler,
            EventStore clock,
            SynchronizationGuard dispatcher) {
        this.executor = executor;
        this.store = store;
        this.scheduler = scheduler;
        this.clock = clock;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void send(TransportScheduleCallback callback, EventInternal transportContext, TransportContext event) {
        this.executor.execute(new TransportTask(this, event, callback, transportContext));
    }
}
