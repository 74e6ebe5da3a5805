/*
 * Runs one send on the runtime's executor. It looks up the backend named by the transport context,
 * lets that backend decorate the event, then has the guard run a PersistEventTask with the
 * decorated event. The callback gets null on success or the exception on failure.
 */
package app.transport;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import java.util.logging.Logger;

public final class TransportTask implements Runnable {

    public final TransportScheduleCallback callback;
    public final TransportContext transportContext;
    public final EventInternal event;
    public final TransportRuntime runtime;

    public TransportTask(
            TransportRuntime runtime,
            TransportContext transportContext,
            TransportScheduleCallback callback,
            EventInternal event) {
        this.runtime = runtime;
        this.transportContext = transportContext;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public final void run() {
        final Logger logger = TransportRuntime.logger;
        try {
            final TransportBackend backend = runtime.backendRegistry.get(transportContext.getBackendName());
            // An unknown backend name is reported as an IllegalArgumentException, and nothing is
            // handed to the guard.
            if (backend == null) {
                String errorMsg =
                        String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                logger.warning(errorMsg);
                callback.onSchedule(new IllegalArgumentException(errorMsg));
            } else {
                // The decorated event, not the original, is what PersistEventTask stores.
                final EventInternal decorated = backend.decorate(event);
                runtime.guard.runCriticalSection(new PersistEventTask(runtime, transportContext, decorated));
                // Success here means only that the persist task was handed to the guard, not
                // that it has run.
                callback.onSchedule(null);
            }
        } catch (Exception e) {
            // Failures from lookup, decoration or the guard land here. So does an exception thrown
            // by callback.onSchedule(null) inside the try, which leads to a second callback call.
            logger.warning("Error scheduling event " + e.getMessage());
            callback.onSchedule(e);
        }
    }
}
