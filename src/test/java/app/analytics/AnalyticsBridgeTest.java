/*
 * Checks that an AnalyticsBridge over a zzef client forwards logged events and conditional user
 * properties to that client, and reads them back.
 */
package app.analytics;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bridge posts writes to the client and waits a bounded time for reads. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsBridgeTest {
    @Test
    public void writesAndReadsGoThroughTheClient() {
        zzef client = new zzef("1:123:android:abc", "instance-1");
        AnalyticsBridge bridge = new AnalyticsBridge(client);
        Bundle params = new Bundle();
        params.putString("item", "pro");
        // The client records each event as a Bundle holding the name, the params and an explicit
        // flag set to true.
        bridge.logEvent("app", "purchase", params);
        Bundle event = client.events.get(0);
        assertEquals("purchase", event.getString("name"));
        assertEquals("pro", event.getBundle("params").getString("item"));
        assertTrue(event.getBoolean("explicit"));

        Bundle property = new Bundle();
        property.putString("origin", "app");
        property.putString("name", "plan");
        bridge.setConditionalUserProperty(property);
        // The query uses origin app and the name start pl, and finds the one property stored as
        // plan.
        assertEquals(1, bridge.getConditionalUserProperties("app", "pl").size());
    }

}
