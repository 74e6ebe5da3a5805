/*
 * Tests that TransportRuntime.send does no work at once but queues it on its executor, and that
 * the queued task looks the backend up by name, persists the event that backend's decorate
 * returned and then schedules it. An unknown name reports an IllegalArgumentException to the
 * callback and reaches neither the store nor the scheduler. Both cases use the send helper, which
 * wires proxy fakes into the runtime, checks that nothing happened before the queue ran and then
 * runs the single queued task.
 */
package app.transport;

import static org.junit.Assert.*;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.*;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** TransportRuntime.send looks the backend up later, on the executor, and hands a known backend's event to persistence. */
public class TransportRuntimeTest {
    /**
     * Holds every Runnable the runtime gives its executor; nothing runs until the send helper
     * removes and runs the first one.
     */
    private final List<Runnable> queued = new ArrayList<>();
    /**
     * One string per call that reaches the store or the scheduler: the method name, the backend
     * name of the TransportContext in args[0], and args[1].
     */
    private final List<Object> calls = new ArrayList<>();
    /**
     * What the runtime passes to the schedule callback; a null entry means the send succeeded.
     */
    private final List<Exception> outcomes = new ArrayList<>();
    private final EventInternal event = EventInternal.builder().setTransportName("t").setEventMillis(1)
            .setUptimeMillis(2).setEncodedPayload(new EncodedPayload(Encoding.of("proto"), new byte[]{1})).build();
    /**
     * The fake backend hands back this object for `event`, so the test can tell that the decorated
     * event was the one persisted.
     */
    private final EventInternal decorated = event.toBuilder().addMetadata("decorated", "yes").build();

    /**
     * Every method of the returned proxy goes to handler, and the handler's return value becomes
     * the call's result, with null for void methods.
     */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    /** Sends one event and then runs what send queued; calls records what reached the store and the scheduler. */
    private void send(String backendName) {
        // Any method whose first argument is `event` gets `decorated`; every other call gets null.
        TransportBackend backend = fake(TransportBackend.class, (p, m, args) -> args[0] == event ? decorated : null);
        // Runs the section inline with no locking, so persisting happens inside the queued task
        // and is recorded before the task returns.
        SynchronizationGuard guard = new SynchronizationGuard() {
            @Override
            public <T> T runCriticalSection(CriticalSection<T> section) {
                return section.execute();
            }
        };
        // Both fakes share this handler, so each recorded call must take a TransportContext first
        // and one more argument second.
        InvocationHandler record = (p, m, args) -> {
            calls.add(m.getName() + " " + ((TransportContext) args[0]).getBackendName() + " " + args[1]);
            return null;
        };
        // The registry returns the backend only for "cct"; any other name yields null, which the
        // runtime must report as unregistered.
        TransportRuntime runtime = new TransportRuntime(queued::add, name -> "cct".equals(name) ? backend : null,
                fake(WorkScheduler.class, record), fake(EventStore.class, record), guard);
        runtime.send(outcomes::add, event, TransportContext.builder().setBackendName(backendName).build());
        // Nothing has reached the callback, store or scheduler yet, which shows the backend lookup
        // and persisting are deferred to the executor.
        assertTrue(outcomes.isEmpty() && calls.isEmpty());
        // remove(0) throws if send queued nothing, so the test also fails when no task was queued.
        queued.remove(0).run();
    }

    @Test
    public void aKnownBackendsDecoratedEventIsPersistedAndScheduled() {
        send("cct");
        // The callback ran exactly once, with a null error.
        assertEquals("[null]", outcomes.toString());
        // The persist call comes before the schedule call, and persist receives the decorated
        // event rather than the one sent.
        assertEquals("[persist cct " + decorated + ", schedule cct 1]", calls.toString());
    }

    @Test
    public void anUnknownBackendIsReportedAndNothingPersisted() {
        send("nope");
        assertTrue(outcomes.get(0) instanceof IllegalArgumentException);
        assertEquals("Transport backend 'nope' is not registered", outcomes.get(0).getMessage());
        assertTrue(calls.isEmpty());
    }
}
