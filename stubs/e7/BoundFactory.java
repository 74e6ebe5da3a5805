// Stand-in for Play Core asset delivery internals (not served): the common shape of its graph factories.
package e7;

/** A factory of the asset-pack graph whose product is a {@link Bound} over its dependencies. */
public abstract class BoundFactory implements b0_2<Bound> {
    private final String name;
    private final b0_2<?>[] dependencies;

    protected BoundFactory(String name, b0_2<?>... dependencies) {
        this.name = name;
        this.dependencies = dependencies;
    }

    @Override
    public Bound a() {
        return new Bound(name, dependencies);
    }
}
