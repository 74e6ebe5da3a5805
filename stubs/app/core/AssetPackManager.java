// Stand-in for Play Core asset delivery internals (not served): the top-level object of the asset-pack graph.
package app.core;

import dagger.internal.Provider;

/**
 * The asset-pack manager the graph exposes: it reaches the settings and the chosen service backend
 * through its providers.
 */
public final class AssetPackManager {
    public final Provider<AssetPackSettings> settings;
    public final Provider<?> backend;
    public final Provider<?>[] others;

    public AssetPackManager(Provider<AssetPackSettings> settings, Provider<?> backend, Provider<?>... others) {
        this.settings = settings;
        this.backend = backend;
        this.others = others;
    }
}
