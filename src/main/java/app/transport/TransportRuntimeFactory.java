package app.transport;

import java.util.concurrent.Executor;

import o4.x_2;

/**
 * Provider that builds a new TransportRuntime on every get(), so each call may receive different
 * dependency instances.
 */
public final class TransportRuntimeFactory implements k4.b_2 {

    public final wb.a_2<Executor> executor;

    public final wb.a_2<j4.e_2> store;

    public final wb.a_2<x_2> scheduler;

    public final wb.a_2<p4.d_2> clock;

    public final wb.a_2<q4.b_2> dispatcher;

    public TransportRuntimeFactory(
            wb.a_2 executor,
            wb.a_2 store,
            EventStoreFactory scheduler,
            wb.a_2 clock,
            wb.a_2 dispatcher) {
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
