// Stand-in for Play Core asset delivery internals (not served): the forward-reference provider of its dependency graph.
package e7;

/**
 * A provider whose real provider is set later (field a), so providers built before it can already
 * hold it. Asking it before a is set fails.
 */
public final class z_2<T> implements b0_2<T> {
    public b0_2<T> a;

    @Override
    public T a() {
        b0_2<T> delegate = this.a;
        if (delegate == null) {
            throw new IllegalStateException("The provider was used before its delegate was set");
        }
        return delegate.a();
    }
}
