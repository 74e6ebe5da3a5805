/*
 * Dependency-injection factory that builds a TransportRuntime from five providers, one per
 * constructor argument.
 */
package app.transport;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import javax.inject.Provider;

public final class TransportRuntimeFactory implements Factory {

    public final Provider<Executor> executor;

    public final Provider<BackendRegistry> backendRegistry;

    public final Provider<WorkScheduler> workScheduler;

    public final Provider<EventStore> eventStore;

    public final Provider<SynchronizationGuard> guard;

    /**
     * The parameters are raw Provider types (and WorkSchedulerFactory) stored in typed fields, so
     * a provider yielding the wrong type is only caught when get() passes its value on, as a
     * ClassCastException.
     */
    public TransportRuntimeFactory(
            Provider executor,
            Provider backendRegistry,
            WorkSchedulerFactory workScheduler,
            Provider eventStore,
            Provider guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    @Override
    public final Object get() {
        // Each get() builds a new TransportRuntime and asks every provider again, in argument
        // order; whether the parts are shared between runtimes depends on those providers.
        return new TransportRuntime(
                executor.get(),
                backendRegistry.get(),
                workScheduler.get(),
                eventStore.get(),
                guard.get());
    }
}
