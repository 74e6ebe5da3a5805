// Stand-in for Play Core asset delivery internals (not served): the factory of the graph's top-level object.
package app.core;

import dagger.internal.Provider;

/** Builds the f2_2 from the settings, the service backend and the other providers. */
public final class g2_2 implements Provider<f2_2> {
    private final Provider<c0_2> settings;
    private final Provider<?> backend;
    private final Provider<?>[] others;

    public g2_2(Provider settings, Provider backend, Provider keyValueStorage, Provider dispatchers,
            Provider authService, Provider date, Provider flags, Provider servicesEnum) {
        this.settings = settings;
        this.backend = backend;
        this.others = new Provider<?>[]{keyValueStorage, dispatchers, authService, date, flags, servicesEnum};
    }

    @Override
    public f2_2 get() {
        return new f2_2(settings, backend, others);
    }
}
