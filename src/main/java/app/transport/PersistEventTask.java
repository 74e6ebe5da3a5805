package app.transport;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Critical section for the guard that persists one event and then asks the work scheduler to
 * schedule its context.
 */
public final class PersistEventTask implements SynchronizationGuard.CriticalSection<Object> {

    public final TransportRuntime runtime;
    public final TransportContext transportContext;
    public final EventInternal event;

    public PersistEventTask(TransportRuntime runtime, TransportContext transportContext, EventInternal event) {
        this.runtime = runtime;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final Object execute() {
        runtime.eventStore.persist(transportContext, event);
        runtime.workScheduler.schedule(transportContext, 1);
        return null;
    }
}
