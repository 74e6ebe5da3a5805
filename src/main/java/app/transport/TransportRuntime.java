package app.transport;

import f4.h_2;

import i4.j_2;
import i4.w_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import o4.x_2;

/**
 * Entry point for sending events; `send` returns at once and all lookup and persistence happen
 * later on `executor`.
 */
public final class TransportRuntime implements EventSender {

    /**
     * The logger is named after w_2, not this class, so log filtering by name must use w_2.
     */
    public static final Logger logger = Logger.getLogger(w_2.class.getName());
    public final Executor executor;
    public final j4.e_2 store;
    public final x_2 scheduler;
    public final p4.d_2 clock;
    public final q4.b_2 dispatcher;

    public TransportRuntime(
            Executor executor,
            j4.e_2 store,
            x_2 scheduler,
            p4.d_2 clock,
            q4.b_2 dispatcher) {
        this.executor = executor;
        this.store = store;
        this.scheduler = scheduler;
        this.clock = clock;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void send(h_2 callback, i4.h_2 transportContext, j_2 event) {
        this.executor.execute(new TransportTask(this, event, callback, transportContext));
    }
}
