// Stand-in for Play Core's shaded Dagger null check (not served), which R8 placed in this package.
package androidx.appcompat.widget;

public final class n_2 {
    private n_2() {
    }

    /** Returns value, or throws NullPointerException when a provider produced null. */
    public static <T> T i(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
