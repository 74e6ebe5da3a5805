/*
 * Keeps a banner container in step with the stored user status. invoke collects the status from
 * the preferences DataStore and hands each value to BannerFlowCollector. For non-free users the
 * collector clears and hides the container. For free users with an empty container it waits on the
 * provider, creates an ad view, and either loads a banner request into it or starts feeding native
 * ads into a template. The container's child count is the only state that stops a second ad from
 * being added.
 */
package admob

import android.os.Bundle
import android.view.View
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.internal.ads.FacebookExtrasFlags
import com.zendavia.jedy_core_sdk.data.models.UserStatus
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.preferencesDataStore
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdViewLifecycleObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import params.BaseAdParams
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import sdk.JedyAppsSDK

/**
 * Implements the suspend (CoroutineScope) -> Unit function type, so it can be handed to
 * launch-style calls like any suspend block.
 */
class CreateAndShowBannerJob(
    val params: BaseAdParams,
    val adProvider: AdMobAdProvider,
    val lifecycleOwner: LifecycleOwner,
) : suspend (CoroutineScope) -> Unit {

    class BannerFlowCollector(
        val params: BaseAdParams,
        val adProvider: AdMobAdProvider,
        val lifecycleOwner: LifecycleOwner,
    ) : FlowCollector<UserStatus> {
        override suspend fun emit(value: UserStatus) {
            emitStatus(value)
        }

        // Hides the banner for non-free users; for free users fills an empty container with a new ad.
        suspend fun emitStatus(state: UserStatus) {

            val containerView = params.container
            if (state != UserStatus.FREE) {
                // A container that is already hidden is left unchanged.
                if (containerView.visibility == View.VISIBLE) {
                    containerView.removeAllViews()
                    containerView.visibility = View.GONE
                    return
                }
                return
            }
            // A container with any child already holds a banner, so FREE being emitted again does
            // not add a second ad.
            if (containerView.childCount != 0) return
            // Suspends here first, so the ad view is created only after the provider's
            // initialization step returns.
            adProvider.waitForInitialization()
            val adView = adProvider.createAdView(params)
            // Only an AdView or a TemplateView is acted on; any other result, null included, loads
            // nothing.
            when (adView) {
                is AdView -> {
                    val adViewObserver = AdViewLifecycleObserver(adView)
                    // The observer is added to the owner's lifecycle before the ad is loaded.
                    lifecycleOwner.lifecycle.addObserver(adViewObserver)
                    val scope = lifecycleOwner.lifecycleScope
                    // launchWhenStarted pauses the observer job while the owner is below STARTED
                    // and cancels it when the owner is destroyed.
                    scope.launchWhenStarted(LifecycleObserverJob(lifecycleOwner, adViewObserver))
                    // The flag is set just before it is read, so "native_banner" is always sent as
                    // true.
                    FacebookExtrasFlags.nativeBanner = true
                    val extras = Bundle().apply {
                        putBoolean("native_banner", FacebookExtrasFlags.nativeBanner)
                    }
                    adView.loadAd(
                        AdRequest.Builder().addNetworkExtrasBundle(
                            FacebookAdapter::class.java,
                            extras
                        ).build()
                    )
                }

                is TemplateView -> {
                    val scope = lifecycleOwner.lifecycleScope
                    // Native ads are fed into the template only while the owner is at least
                    // created, and the job ends with the owner's lifecycle scope.
                    scope.launchWhenCreated(TemplateAdViewInteraction(adProvider, adView))
                }
            }
        }
    }

    // Collects the user status from the preferences and passes it on to the banner collector.
    override suspend fun invoke(scope: CoroutineScope) {
        // The status is read from the application-wide preferences DataStore, so every banner job
        // sees the same stored value.
        val dataStore = JedyAppsSDK.getInstance().application.preferencesDataStore

        // Suspends for as long as the preferences are watched.
        dataStore.data.map { it.userStatus }.collect(
            BannerFlowCollector(params, adProvider, lifecycleOwner)
        )
    }
}
