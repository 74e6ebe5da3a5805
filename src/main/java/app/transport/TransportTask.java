package app.transport;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import java.util.logging.Logger;

/**
 * Runnable that hands one event to its named backend and reports the outcome to `callback`: null
 * on success, the exception otherwise.
 */
public final class TransportTask implements Runnable {

    public final TransportScheduleCallback callback;
    public final TransportContext event;
    public final EventInternal transportContext;
    public final TransportRuntime runtime;

    public TransportTask(
            TransportRuntime runtime,
            TransportContext event,
            TransportScheduleCallback callback,
            EventInternal transportContext) {
        this.runtime = runtime;
        this.event = event;
        this.callback = callback;
        this.transportContext = transportContext;
    }

    @Override
    public final void run() {
        final TransportContext event = this.event;
        final TransportScheduleCallback callback = this.callback;
        final EventInternal transportContext = this.transportContext;
        final TransportRuntime runtime = this.runtime;
        final Logger logger = TransportRuntime.logger;
        try {
            final TransportBackend backend = runtime.store.get(event.getBackendName());
            // An unknown backend name is reported as an IllegalArgumentException, and nothing is
            // handed to the dispatcher.
            if (backend == null) {
                String errorMsg =
                        String.format("Transport backend '%s' is not registered", event.getBackendName());
                logger.warning(errorMsg);
                callback.onSchedule(new IllegalArgumentException(errorMsg));
            } else {
                final EventInternal finalTransportContext = backend.decorate(transportContext);
                runtime.dispatcher.runCriticalSection(new PersistEventTask(runtime, event, finalTransportContext));
                // Success here means only that the persist task was handed to the dispatcher, not
                // that it has run.
                callback.onSchedule(null);
            }
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            callback.onSchedule(e);
        }
    }
}
