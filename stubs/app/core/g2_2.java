// Stand-in for Play Core asset delivery internals (not served): the factory of the graph's top-level object.
package app.core;

/** Builds the f2_2 from the settings, the service backend and the other providers. */
public final class g2_2 implements e7.b0_2<f2_2> {
    private final e7.b0_2<c0_2> settings;
    private final e7.b0_2<?> backend;
    private final e7.b0_2<?>[] others;

    public g2_2(e7.b0_2 settings, e7.b0_2 backend, e7.b0_2 keyValueStorage, e7.b0_2 dispatchers,
            e7.b0_2 authService, e7.b0_2 date, e7.b0_2 flags, e7.b0_2 servicesEnum) {
        this.settings = settings;
        this.backend = backend;
        this.others = new e7.b0_2<?>[]{keyValueStorage, dispatchers, authService, date, flags, servicesEnum};
    }

    @Override
    public f2_2 a() {
        return new f2_2(settings, backend, others);
    }
}
