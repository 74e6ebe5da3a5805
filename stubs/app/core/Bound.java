// Stand-in for Play Core asset delivery internals (not served): what one of its graph factories builds.
package app.core;

import dagger.internal.Provider;

/**
 * An object built by a factory of the asset-pack graph: the factory's name and the providers it
 * was given. Each dependency is resolved only when asked for, so cycles through the holders are
 * not followed at construction.
 */
public final class Bound {
    public final String factory;
    private final Provider<?>[] dependencies;

    public Bound(String factory, Provider<?>... dependencies) {
        this.factory = factory;
        this.dependencies = dependencies;
    }

    public int size() {
        return dependencies.length;
    }

    public Object dependency(int index) {
        return dependencies[index].get();
    }

    @Override
    public String toString() {
        return "Bound(" + factory + ", " + dependencies.length + " dependencies)";
    }
}
