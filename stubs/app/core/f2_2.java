// Stand-in for Play Core asset delivery internals (not served): the top-level object of the asset-pack graph.
package app.core;

/**
 * The asset-pack manager the graph exposes: it reaches the settings and the chosen service backend
 * through its providers.
 */
public final class f2_2 {
    public final e7.b0_2<c0_2> settings;
    public final e7.b0_2<?> backend;
    public final e7.b0_2<?>[] others;

    public f2_2(e7.b0_2<c0_2> settings, e7.b0_2<?> backend, e7.b0_2<?>... others) {
        this.settings = settings;
        this.backend = backend;
        this.others = others;
    }
}
