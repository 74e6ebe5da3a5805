package com.raltevo.englishtogujaratitranslation;

import android.app.Application;

import com.facebook.internal.d_2;
import com.zendavia.jedy_core_sdk.data.models.ConfigKey;
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider;
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager;

import ads.AdProviders;

import app.router.ActivityLifecycleTracker;
import app.router.ActivityReferenceUpdater;
import app.router.FragmentReferenceUpdater;

import config.CoreConfig;

import defaults.DefaultState;

import enums.Ordinals;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import lang.UnmatchedBranchException;

import registry.Initializer;

import setup.AppInitializer;
import setup.SetupGuard;

import startup.StartupTasks;

import types.AdProviderTypes;

public class App extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        int registered = 0;

        d_2.c = false;

        // getAndSet makes this block run at most once per process, even if onCreate runs again.
        if(!SetupGuard.started.getAndSet(true)) {
            AppInitializer initializer = new AppInitializer(this);
            if (Initializer.initialized.get()) {
                throw new IllegalStateException("Already initialized");
            }
            // Install the initializer only if none has been set yet.
            AtomicReference<Initializer> current = Initializer.current;
            // compareAndSet succeeds only while no initializer is set. The loop ends with
            // registered still 0 once another thread has installed one, and that case throws
            // below.
            do {
                if (current.compareAndSet(null, initializer)) {
                    registered = 1;
                    break;
                }
            } while (current.get() == null);
            if (registered == 0) {
                throw new IllegalStateException("Initializer was already set, possibly with a default during initialization");
            }
        }

        CoreConfig.instance = new CoreConfig(this);
        // Locking on the companion creates the purchase manager at most once. CoreConfig is
        // assigned first because later steps read it.
        synchronized (InAppPurchaseManager.Companion) {
            if (InAppPurchaseManager.instance == null) {
                InAppPurchaseManager.instance = new InAppPurchaseManager(this, CoreConfig.Instance.get());
            }
        }

        CoreConfig config = CoreConfig.Instance.get();

        ConfigKey adProvider = ConfigKey.AD_PROVIDER;

        // Locale.ROOT keeps the upper-casing independent of the device language.
        String name = config.store.getString(adProvider).toUpperCase(Locale.ROOT);
        AdProviderTypes.fromName(name);

        // Only case 1 is handled: it sets the ad provider, starts the startup tasks and tracks
        // activities. Any other value throws UnmatchedBranchException.
        switch (AdProviders.SwitchMap.mapping[Ordinals.ordinal(1)]) {
            case 1:
                AdProviders.provider = new AdMobAdProvider(this, CoreConfig.Instance.get());
                StartupTasks.Companion.start(this);

                registerActivityLifecycleCallbacks(
                        new ActivityLifecycleTracker(
                                DefaultState.state,
                                ActivityReferenceUpdater.INSTANCE,
                                FragmentReferenceUpdater.INSTANCE
                        )
                );


                return;
            default:
                throw new UnmatchedBranchException();
        }
    }


}
