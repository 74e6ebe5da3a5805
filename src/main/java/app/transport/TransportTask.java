package app.transport;

import f4.h_2;

import i4.j_2;
import i4.n_2;
import i4.s_2;

import j4.m_2;

import java.util.logging.Logger;

/**
 * Runnable that hands one event to its named backend and reports the outcome to `callback`: null
 * on success, the exception otherwise.
 */
public final class TransportTask implements Runnable {

    public final h_2 callback;
    public final s_2 event;
    public final n_2 transportContext;
    public final TransportRuntime runtime;

    public TransportTask(
            TransportRuntime runtime,
            j_2 event,
            h_2 callback,
            i4.h_2 transportContext) {
        this.runtime = runtime;
        this.event = event;
        this.callback = callback;
        this.transportContext = transportContext;
    }

    @Override
    public final void run() {
        final s_2 event = this.event;
        final h_2 callback = this.callback;
        final n_2 transportContext = this.transportContext;
        final TransportRuntime runtime = this.runtime;
        final Logger logger = TransportRuntime.logger;
        try {
            final m_2 backend = runtime.store.get(event.b());
            // An unknown backend name is reported as an IllegalArgumentException, and nothing is
            // handed to the dispatcher.
            if (backend == null) {
                String errorMsg =
                        String.format("Transport backend '%s' is not registered", event.b());
                logger.warning(errorMsg);
                callback.d(new IllegalArgumentException(errorMsg));
            } else {
                final i4.h_2 finalTransportContext = backend.b(transportContext);
                runtime.dispatcher.a(new PersistEventTask(runtime, event, finalTransportContext));
                // Success here means only that the persist task was handed to the dispatcher, not
                // that it has run.
                callback.d(null);
            }
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            callback.d(e);
        }
    }
}
