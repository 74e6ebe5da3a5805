// Stand-in for Play Core asset delivery internals (not served): the top-level object of the asset-pack graph.
package app.core;

import dagger.internal.Provider;

/**
 * The asset-pack manager the graph exposes: it reaches the settings and the chosen service backend
 * through its providers.
 */
public final class f2_2 {
    public final Provider<c0_2> settings;
    public final Provider<?> backend;
    public final Provider<?>[] others;

    public f2_2(Provider<c0_2> settings, Provider<?> backend, Provider<?>... others) {
        this.settings = settings;
        this.backend = backend;
        this.others = others;
    }
}
