// Stand-in for Play Core asset delivery internals (not served): the caching wrapper of its dependency graph.
package e7;

/**
 * Wraps a provider so that it is asked only once; every later a() returns the first value.
 */
public final class a0_2<T> implements b0_2<T>, y_2<T> {
    private static final Object UNSET = new Object();

    private volatile b0_2<T> provider;
    private volatile Object instance = UNSET;

    private a0_2(b0_2<T> provider) {
        this.provider = provider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T a() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = provider.a();
                    instance = result;
                    provider = null;
                }
            }
        }
        return (T) result;
    }

    /** A provider that asks the given one once and then keeps its value. */
    public static <T> b0_2<T> a(b0_2<T> delegate) {
        if (delegate == null) {
            throw new NullPointerException("provider");
        }
        return delegate instanceof a0_2 ? delegate : new a0_2<>(delegate);
    }

    /** A lazy value taken from the given provider on first use. */
    @SuppressWarnings("unchecked")
    public static <T> y_2<T> b(b0_2<T> delegate) {
        if (delegate == null) {
            throw new NullPointerException("provider");
        }
        return delegate instanceof y_2 ? (y_2<T>) delegate : new a0_2<>(delegate);
    }
}
