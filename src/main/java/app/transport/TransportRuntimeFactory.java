package app.transport;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import javax.inject.Provider;

/**
 * Provider that builds a new TransportRuntime on every get(), so each call may receive different
 * dependency instances.
 */
public final class TransportRuntimeFactory implements Factory {

    public final Provider<Executor> executor;

    public final Provider<BackendRegistry> store;

    public final Provider<WorkScheduler> scheduler;

    public final Provider<EventStore> clock;

    public final Provider<SynchronizationGuard> dispatcher;

    public TransportRuntimeFactory(
            Provider executor,
            Provider store,
            EventStoreFactory scheduler,
            Provider clock,
            Provider dispatcher) {
        this.executor = executor;
        this.store = store;
        this.scheduler = scheduler;
        this.clock = clock;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object get() {
        return new TransportRuntime(
                executor.get(),
                store.get(),
                scheduler.get(),
                clock.get(),
                dispatcher.get());
    }
}
