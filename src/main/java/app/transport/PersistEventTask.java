package app.transport;

import i4.n_2;
import i4.s_2;

/**
 * Work unit for the dispatcher that records one event and then passes it to the scheduler.
 */
public final class PersistEventTask implements q4.b_2.a_2 {

    public final Object runtime;
    public final Object event;
    public final Object context;

    public PersistEventTask(TransportRuntime runtime, s_2 event, n_2 context) {
        this.runtime = runtime;
        this.event = event;
        this.context = context;
    }

    @Override
    public final Object b() {
        final TransportRuntime runtime = (TransportRuntime) this.runtime;
        final s_2 event = (s_2) this.event;
        final n_2 context = (n_2) this.context;
        runtime.clock.v0(event, context);
        runtime.scheduler.b(event, 1);
        return null;
    }
}
