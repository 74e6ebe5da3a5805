/*
 * Robolectric tests of IpcRequest.get and OneWayRequest.handleResponse. update builds the Bundle
 * of a status update for one pack. The first test fills a SessionStore with two sessions and
 * checks which updates get() accepts. The second checks that the one-way request's task succeeds
 * only when the response carries ack true, and otherwise fails with a zzq.
 */
package gcm.messaging;

import static org.junit.Assert.*;

import android.os.Bundle;

import app.core.SessionEntry;
import app.core.SessionStore;
import app.core.StatusTransitions;

import com.google.android.gms.cloudmessaging.zzq;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The IPC request's status check and the one-way request's ack. */
@RunWith(RobolectricTestRunner.class)
public class IpcRequestTest {
    private static Bundle update(int sessionId, int status) {
        Bundle bundle = new Bundle();
        // A session id of 0 leaves the key out, giving an update with no session.
        if (sessionId != 0) {
            bundle.putInt("session_id", sessionId);
        }
        bundle.putStringArrayList("pack_names", new ArrayList<>(Collections.singletonList("pack1")));
        // The status is keyed by the pack name, here status:pack1.
        bundle.putInt("status:pack1", status);
        return bundle;
    }

    @Test
    public void getLooksUpTheSessionAndReadsItsStatusKey() {
        SessionStore store = new SessionStore();
        store.sessions.put(7, new SessionEntry(7, "pack1", 2));
        store.sessions.put(8, new SessionEntry(8, "pack1", 6));
        // No session id, or a session the store does not know: accepted; a canceled session takes nothing.
        assertEquals(Boolean.TRUE, new IpcRequest(store, update(0, 1)).get());
        assertEquals(Boolean.TRUE, new IpcRequest(store, update(9, 1)).get());
        assertEquals(Boolean.FALSE, new IpcRequest(store, update(8, 2)).get());
        // The incoming status is the one under the pack's key ("status:pack1"), checked against the stored one.
        assertEquals(!StatusTransitions.shouldIgnore(2, 3), new IpcRequest(store, update(7, 3)).get());
    }

    @Test
    public void oneWayRequestCompletesOnlyOnAnAck() {
        OneWayRequest acked = new OneWayRequest(1, new Bundle());
        Bundle ack = new Bundle();
        ack.putBoolean("ack", true);
        acked.handleResponse(ack);
        assertTrue(acked.getTask().isSuccessful());

        OneWayRequest unacked = new OneWayRequest(2, new Bundle());
        // A response without the ack key fails the task instead of completing it.
        unacked.handleResponse(new Bundle());
        assertTrue(unacked.getTask().getException() instanceof zzq);
        assertEquals("Invalid response to one way request", unacked.getTask().getException().getMessage());
    }
}
