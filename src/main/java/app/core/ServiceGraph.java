package app.core;

import app.core.c0_2;
import app.core.f1_2;
import app.core.f2_2;
import app.core.g2_2;
import app.core.j2_2;
import app.core.k1_2;
import app.core.k2_2;
import app.core.r0_2;
import app.core.t1_2;
import app.core.u0_2;
import app.core.u_2;
import app.core.y_2;

import com.google.android.gms.internal.ads.e4_2;
import com.google.android.gms.internal.ads.i4_2;
import com.google.android.gms.internal.ads.jg;

/**
 * Builds the provider graph. The order matters: a provider can only be passed to providers built
 * after it, except through the two holders.
 */
public final class ServiceGraph {
    public final j2_2 app;
    public final e7.b0_2<c0_2> settingsProvider;

    public ServiceGraph(j2_2 app) {
        this.app = app;

        ContextProvider contextProvider = new ContextProvider(app);
        e7.b0_2 sessionProvider = e7.a0_2.a(new e4_2(contextProvider));
        this.settingsProvider = e7.a0_2.a(new jg(contextProvider, 2, sessionProvider));

        e7.b0_2 dateProvider = e7.a0_2.a(u0_2.a);
        e7.b0_2 authDataStorageProvider = e7.a0_2.a(new u_2(contextProvider, dateProvider));

        e7.b0_2 fileUtilsProvider = e7.a0_2.a(new d5.k0_2(contextProvider));

        e7.z_2 backendHolder = new e7.z_2();

        e7.b0_2 servicesEnumProvider = e7.a0_2.a(k2_2.a);
        e7.b0_2 authServiceProvider = e7.a0_2.a(
                new o4.w_2(this.settingsProvider, backendHolder, dateProvider, servicesEnumProvider));

        e7.z_2 keyValueStorageHolder = new e7.z_2();

        e7.b0_2 verifierProvider = e7.a0_2.a(
                new t.c_2(this.settingsProvider, backendHolder, keyValueStorageHolder, dateProvider));

        e7.b0_2 keyDeriverProvider = e7.a0_2.a(new k2.x_2(this.settingsProvider));

        e7.b0_2 securityCheckerProvider = e7.a0_2.a(new a4.k_2(this.settingsProvider));

        e7.b0_2 analyticsProvider = e7.a0_2.a(
                new t1_2(this.settingsProvider, backendHolder, authServiceProvider, servicesEnumProvider, dateProvider));

        e7.b0_2 sharedPrefsProvider = e7.a0_2.a(d_2.b);

        e7.b0_2 accountsServiceProvider = e7.a0_2.a(
                new p5.d_2(this.settingsProvider, backendHolder, sharedPrefsProvider));

        e7.b0_2 trackersManagerProvider = e7.a0_2.a(new v3.h_2(backendHolder));

        e7.b0_2 subscriptionsProvider = e7.a0_2.a(new f1_2(authServiceProvider, this.settingsProvider, trackersManagerProvider));

        e7.b0_2 networkConfigProvider = e7.a0_2.a(
                new r0_2(authServiceProvider, backendHolder, verifierProvider,
                        keyDeriverProvider, securityCheckerProvider,
                        analyticsProvider, accountsServiceProvider, subscriptionsProvider));

        e7.b0_2 flagsProvider = e7.a0_2.a(MatrixUtils.SENTINEL);
        e7.b0_2 slOStructPtrFactoryProvider = e7.a0_2.a(TypeUtils.instance);

        e7.b0_2<c0_2> settingsProviderLocal = this.settingsProvider;
        e7.b0_2 keyValueStorageProvider = e7.a0_2.a(
                new y_2(contextProvider, authServiceProvider, networkConfigProvider,
                        backendHolder, dateProvider, flagsProvider,
                        sharedPrefsProvider, servicesEnumProvider,
                        slOStructPtrFactoryProvider));

        // Each holder may be assigned only once; a second assignment throws.
        if (keyValueStorageHolder.a != null) {
            throw new IllegalStateException();
        }
        keyValueStorageHolder.a = keyValueStorageProvider;

        e7.b0_2 executorsProvider = e7.a0_2.a(
                new k1_2(fileUtilsProvider, keyValueStorageHolder, dateProvider,
                        contextProvider, sessionProvider, servicesEnumProvider));

        // The second argument is used when there is no local test directory, the third when there
        // is. executorsProvider reaches keyValueStorageHolder, which is why that holder was filled
        // first.
        e7.b0_2 testDirProvider = e7.a0_2.a(new TestDirProvider(contextProvider, authDataStorageProvider, executorsProvider));

        if (backendHolder.a != null) {
            throw new IllegalStateException();
        }
        backendHolder.a = testDirProvider;

        e7.b0_2 dispatchersProvider = e7.a0_2.a(new i4_2(contextProvider));

        // Assigned only after both holders are filled, so everything it depends on is complete.
        this.statsProvider = e7.a0_2.a(
                new g2_2(settingsProviderLocal, backendHolder, keyValueStorageHolder, dispatchersProvider,
                        authServiceProvider, dateProvider, flagsProvider, servicesEnumProvider));

        e7.a0_2.a(new com.google.android.gms.internal.ads.q2_2(this.statsProvider, contextProvider));
    }

    public final e7.b0_2<f2_2> statsProvider;
}
