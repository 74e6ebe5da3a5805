/*
 * Wires the asset pack dependency graph by hand with Dagger runtime types. Each factory is wrapped
 * in DoubleCheck, so it builds its value once and returns that same value afterwards. Two
 * DelegateFactory placeholders, backendHolder and keyValueStorageHolder, let factories take a
 * provider that does not exist yet; each is bound later with setDelegate, and calling get on one
 * before that throws. settingsProvider and managerProvider are kept on fields as the graph's
 * outputs.
 */
package app.core;

import com.google.android.gms.internal.ads.e4_2;
import com.google.android.gms.internal.ads.i4_2;
import com.google.android.gms.internal.ads.jg;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ServiceGraph {
    public final AssetPackModule module;
    public final Provider<AssetPackSettings> settingsProvider;

    public ServiceGraph(AssetPackModule module) {
        this.module = module;

        // One ContextProvider is shared by every factory that needs the Context.
        ContextProvider contextProvider = new ContextProvider(module);
        // Because this provider is memoized, settingsProvider and localTestingServiceProvider,
        // which both take sessionProvider, see the same instance.
        Provider sessionProvider = DoubleCheck.provider(new e4_2(contextProvider));
        this.settingsProvider = DoubleCheck.provider(new jg(contextProvider, 2, sessionProvider));

        Provider dateProvider = DoubleCheck.provider(u0_2.INSTANCE);
        Provider remoteServiceProvider = DoubleCheck.provider(new AssetPackServiceImplFactory(contextProvider, dateProvider));

        Provider fileUtilsProvider = DoubleCheck.provider(new d5.k0_2(contextProvider));

        // Handed to many factories below before backendProvider exists; it is bound by setDelegate
        // once the backend chain is built.
        DelegateFactory backendHolder = new DelegateFactory();

        Provider servicesEnumProvider = DoubleCheck.provider(k2_2.INSTANCE);
        Provider authServiceProvider = DoubleCheck.provider(
                new o4.w_2(this.settingsProvider, backendHolder, dateProvider, servicesEnumProvider));

        // Passed to verifierProvider before keyValueStorageProvider exists, since that provider
        // itself depends on the verifier through networkConfigProvider.
        DelegateFactory keyValueStorageHolder = new DelegateFactory();

        Provider verifierProvider = DoubleCheck.provider(
                new t.c_2(this.settingsProvider, backendHolder, keyValueStorageHolder, dateProvider));

        Provider keyDeriverProvider = DoubleCheck.provider(new k2.x_2(this.settingsProvider));

        Provider securityCheckerProvider = DoubleCheck.provider(new a4.k_2(this.settingsProvider));

        Provider analyticsProvider = DoubleCheck.provider(
                new t1_2(this.settingsProvider, backendHolder, authServiceProvider, servicesEnumProvider, dateProvider));

        Provider sharedPrefsProvider = DoubleCheck.provider(d_2.INSTANCE);

        Provider accountsServiceProvider = DoubleCheck.provider(
                new p5.d_2(this.settingsProvider, backendHolder, sharedPrefsProvider));

        Provider trackersManagerProvider = DoubleCheck.provider(new v3.h_2(backendHolder));

        Provider subscriptionsProvider = DoubleCheck.provider(new f1_2(authServiceProvider, this.settingsProvider, trackersManagerProvider));

        Provider networkConfigProvider = DoubleCheck.provider(
                new r0_2(authServiceProvider, backendHolder, verifierProvider,
                        keyDeriverProvider, securityCheckerProvider,
                        analyticsProvider, accountsServiceProvider, subscriptionsProvider));

        Provider flagsProvider = DoubleCheck.provider(MatrixUtils.SENTINEL);
        Provider slOStructPtrFactoryProvider = DoubleCheck.provider(TypeUtils.instance);

        Provider keyValueStorageProvider = DoubleCheck.provider(
                new y_2(contextProvider, authServiceProvider, networkConfigProvider,
                        backendHolder, dateProvider, flagsProvider,
                        sharedPrefsProvider, servicesEnumProvider,
                        slOStructPtrFactoryProvider));

        DelegateFactory.setDelegate(keyValueStorageHolder, keyValueStorageProvider);

        Provider localTestingServiceProvider = DoubleCheck.provider(
                new LocalTestingServiceFactory(fileUtilsProvider, keyValueStorageHolder, dateProvider,
                        contextProvider, sessionProvider, servicesEnumProvider));

        // The second argument is used when there is no local test directory, the third when there
        // is. localTestingServiceProvider reaches keyValueStorageHolder, which is why that holder
        // was filled first.
        Provider backendProvider = DoubleCheck.provider(new AssetPackServiceProvider(contextProvider, remoteServiceProvider, localTestingServiceProvider));

        // From here on, get on backendHolder yields the backend picked by
        // AssetPackServiceProvider.
        DelegateFactory.setDelegate(backendHolder, backendProvider);

        Provider dispatchersProvider = DoubleCheck.provider(new i4_2(contextProvider));

        // Assigned here although declared below the constructor; being final, it must be set
        // exactly once in the constructor.
        this.managerProvider = DoubleCheck.provider(
                new AssetPackManagerFactory(this.settingsProvider, backendHolder, keyValueStorageHolder, dispatchersProvider,
                        authServiceProvider, dateProvider, flagsProvider, servicesEnumProvider));

        DoubleCheck.provider(new com.google.android.gms.internal.ads.q2_2(this.managerProvider, contextProvider));
    }

    public final Provider<AssetPackManager> managerProvider;
}
