/*
 * Process-wide startup run before any activity. It clears SdkState.c, initialises AndroidThreeTen,
 * builds the CoreConfig instance, and then creates the InAppPurchaseManager if none exists yet.
 * After that it reads the AD_PROVIDER config string and maps it to an AdProviderTypes constant.
 * Because the purchase manager and ad provider are both built from CoreConfig.Instance.get(),
 * CoreConfig must be set up before them.
 */
package com.raltevo.englishtogujaratitranslation;

import android.app.Application;

import sdk.SdkState;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.zendavia.jedy_core_sdk.data.models.ConfigKey;
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider;
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager;

import ads.AdManager;

import app.router.ActivityLifecycleTracker;
import app.router.ActivityReferenceUpdater;
import app.router.FragmentReferenceUpdater;

import config.CoreConfig;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.MapsKt;

import startup.StartupTasks;

import types.AdProviderTypes;

public class App extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();

        SdkState.c = false;

        // Runs at most once per process, even if onCreate runs again.
        AndroidThreeTen.init(this);

        CoreConfig.instance = new CoreConfig(this);
        // The null check and the creation both happen while holding the Companion lock, so two
        // concurrent callers cannot each create a manager.
        synchronized (InAppPurchaseManager.Companion) {
            if (InAppPurchaseManager.instance == null) {
                InAppPurchaseManager.instance = new InAppPurchaseManager(this, CoreConfig.Instance.get());
            }
        }

        CoreConfig config = CoreConfig.Instance.get();

        // Locale.ROOT keeps upper-casing independent of the device language, so a stored "admob"
        // always becomes "ADMOB".
        String name = config.store.getString(ConfigKey.AD_PROVIDER).toUpperCase(Locale.ROOT);

        // Only ADMOB is handled: it sets the ad provider, starts the startup tasks and tracks
        // activities. A name that is no AdProviderTypes constant throws IllegalArgumentException.
        switch (AdProviderTypes.valueOf(name)) {
            case ADMOB:
                AdManager.provider = new AdMobAdProvider(this, CoreConfig.Instance.get());
                StartupTasks.Companion.start(this);

                registerActivityLifecycleCallbacks(
                        new ActivityLifecycleTracker(
                                MapsKt.emptyMap(),
                                ActivityReferenceUpdater.INSTANCE,
                                FragmentReferenceUpdater.INSTANCE
                        )
                );


                return;
            default:
                // Reached for any AdProviderTypes constant other than ADMOB.
                throw new NoWhenBranchMatchedException();
        }
    }


}
