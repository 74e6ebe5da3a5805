package app.history;

/**
 * No-op callback for APIs that require one; it always returns null.
 */
public final class NullCallback implements hc.a_2 {

    @Override
    public final Object invoke() {
        return null;
    }
}
