package app.transport;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Work unit for the dispatcher that records one event and then passes it to the scheduler.
 */
public final class PersistEventTask implements SynchronizationGuard.CriticalSection<Object> {

    public final Object runtime;
    public final Object event;
    public final Object context;

    public PersistEventTask(TransportRuntime runtime, TransportContext event, EventInternal context) {
        this.runtime = runtime;
        this.event = event;
        this.context = context;
    }

    @Override
    public final Object execute() {
        final TransportRuntime runtime = (TransportRuntime) this.runtime;
        final TransportContext event = (TransportContext) this.event;
        final EventInternal context = (EventInternal) this.context;
        runtime.clock.persist(event, context);
        runtime.scheduler.schedule(event, 1);
        return null;
    }
}
