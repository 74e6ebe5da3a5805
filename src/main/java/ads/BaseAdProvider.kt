/*
 * Defines the contract every ad provider implements: a long-lived scope, state flows for the
 * interstitial and banner, a dismissal stream, and suspend checks the router awaits before showing
 * an interstitial. AdManager holds the one instance that the router, the interstitial observer and
 * the banner code read.
 */
package ads

import android.app.Application
import android.content.Context
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import config.CoreConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the SDK reaches through AdManager.provider, whichever ad network is behind it.
 * appManager is the SDK settings object (ad type, ad unit ids, free status).
 */
abstract class BaseAdProvider(
    val application: Application,
    val appManager: CoreConfig,
) {
    /**
     * Read from the application on each access, so it is always the application context, never an
     * activity.
     */
    val appContext: Context
        get() = application.applicationContext

    /** Lives as long as the provider; loads and dismissal events run here. */
    abstract val scope: CoroutineScope

    /** The loaded interstitial: Idle, Loading, PurchaseSuccess(ad) or Failure. */
    abstract val interstitialState: StateFlow<PurchaseState<InterstitialAd>>

    /** interstitialState with the ad dropped, for observers that only need the load status. */
    abstract val interstitialFlow: Flow<PurchaseState<Unit>>

    /** One Unit each time a shown interstitial is dismissed. */
    abstract val dismissFlow: SharedFlow<Unit>

    /** PurchaseSuccess once banners are enabled for this app. */
    abstract val bannerFlow: StateFlow<PurchaseState<Unit>>

    /** Starts loading the next interstitial while the current one is shown. */
    abstract suspend fun loadNextInterstitial()

    /** Waits for the ads SDK; true when an interstitial is loaded and can be shown now. */
    abstract suspend fun awaitReady(): Boolean

    /** Waits for the ads SDK; true when this user gets no ads. */
    abstract suspend fun awaitAdsDisabled(): Boolean
}
