// Stand-in for Play Core asset delivery internals (not served): the common shape of its graph factories.
package app.core;

import dagger.internal.Provider;

/** A factory of the asset-pack graph whose product is a {@link Bound} over its dependencies. */
public abstract class BoundFactory implements Provider<Bound> {
    private final String name;
    private final Provider<?>[] dependencies;

    protected BoundFactory(String name, Provider<?>... dependencies) {
        this.name = name;
        this.dependencies = dependencies;
    }

    @Override
    public Bound get() {
        return new Bound(name, dependencies);
    }
}
