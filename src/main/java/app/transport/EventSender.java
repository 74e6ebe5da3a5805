/*
 * Declares the single hand-off point for datatransport events: callers supply the event, its
 * destination context and a callback, and have no return value to inspect.
 */
package app.transport;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Hands one event for a transport context to whatever delivers it; the outcome of the hand-off is
 * reported through the callback.
 */
public interface EventSender {

    void send(TransportScheduleCallback callback, EventInternal event, TransportContext transportContext);

}
