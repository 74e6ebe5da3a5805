package session;

import static org.junit.Assert.*;

import org.junit.Test;

/** J43: a subscriber learns of a session through a SessionDetails value. */
public class SessionSubscriberTest {
    @Test
    public void sessionDetailsCompareByValue() {
        assertEquals(new SessionSubscriber.SessionDetails("s1"), new SessionSubscriber.SessionDetails("s1"));
        assertNotEquals(new SessionSubscriber.SessionDetails("s2"), new SessionSubscriber.SessionDetails("s1"));
        assertEquals("[CRASHLYTICS, PERFORMANCE, MATT_SAYS_HI]",
                java.util.Arrays.toString(SessionSubscriber.SubscriberType.values()));
    }
}
