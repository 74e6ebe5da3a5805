// Stand-in for Play Core asset delivery internals (not served): the factory of the graph's top-level object.
package app.core;

import dagger.internal.Provider;

/** Builds the AssetPackManager from the settings, the service backend and the other providers. */
public final class AssetPackManagerFactory implements Provider<AssetPackManager> {
    private final Provider<AssetPackSettings> settings;
    private final Provider<?> backend;
    private final Provider<?>[] others;

    public AssetPackManagerFactory(Provider settings, Provider backend, Provider keyValueStorage, Provider dispatchers,
            Provider authService, Provider date, Provider flags, Provider servicesEnum) {
        this.settings = settings;
        this.backend = backend;
        this.others = new Provider<?>[]{keyValueStorage, dispatchers, authService, date, flags, servicesEnum};
    }

    @Override
    public AssetPackManager get() {
        return new AssetPackManager(settings, backend, others);
    }
}
