package admob

import android.os.Bundle
import android.view.View
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.internal.ads.c8_2
import com.zendavia.jedy_core_sdk.data.models.SubscriptionType
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.getPreferencesDataStore
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdViewLifecycleObserver
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.protobuf.p_2
import androidx.lifecycle.w_2
import app.core.l1_2
import banner.BannerHolder
import core.CoreSdk
import core.StatusMappingCollector

@Suppress("UNCHECKED_CAST")
class CreateAndShowBannerContinuation(
    val container: p_2,
    val adProvider: AdMobAdProvider,
    val lifecycleOwner: w_2,
    continuation: Continuation<CreateAndShowBannerContinuation>?
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(
        scope: CoroutineScope,
        continuation: Continuation<Unit>
    ): Any? {
        // A fresh instance is built on each call, so every run starts with label 0.
        return (create(scope, continuation) as CreateAndShowBannerContinuation)
            .invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CreateAndShowBannerContinuation(
            container,
            adProvider,
            lifecycleOwner,
            completion as Continuation<CreateAndShowBannerContinuation>
        )
    }

    var label = 0

    class BannerFlowCollector(
        val container: p_2,
        val adProvider: AdMobAdProvider,
        val lifecycleOwner: w_2,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            emitStatus(value as SubscriptionType)
        }

        // Hides the banner for non-free users; for free users fills an empty container with a new ad.
        suspend fun emitStatus(state: SubscriptionType) {

            // Throws ClassCastException if the container is not a BannerHolder.
            val containerView = (container as BannerHolder).adContainer
            if (state != SubscriptionType.FREE) {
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
            AdMobAdProvider.bannerAdJob(adProvider)
            val encodedAd = AdMobAdProvider.createAdView(adProvider, container as BannerHolder)
            // Only an AdView or a TemplateView is acted on; any other result, null included, loads
            // nothing.
            when (encodedAd) {
                is AdView -> {
                    val adViewObserver = AdViewLifecycleObserver(encodedAd)
                    // The observer is added to the owner's lifecycle before the ad is loaded.
                    lifecycleOwner.w().a(adViewObserver)
                    val scope = l1_2.m(lifecycleOwner)
                    scope.f(AdViewLifecycleJob(lifecycleOwner, adViewObserver, null))
                    // The flag is set just before it is read, so "native_banner" is always sent as
                    // true.
                    c8_2.a = true
                    val extras = Bundle().apply {
                        putBoolean("native_banner", c8_2.a)
                    }
                    encodedAd.loadAd(
                        AdRequest.Builder().a(
                            extras,
                            FacebookAdapter::class.java
                        ).build()
                    )
                }

                is TemplateView -> {
                    val scope = l1_2.m(lifecycleOwner)
                    scope.d(TemplateAdViewInteraction(adProvider, encodedAd, null))
                }
            }
        }
    }

    // Collects the subscription type from the preferences and passes it on to the banner collector.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // 0 starts collecting and 1 means collection has ended. Any other label throws.
        when (label) {
            0 -> {
                val dataStore = getPreferencesDataStore(CoreSdk.getInstance().application)

                val collectable = dataStore.data
                // Label is set before collect so that a resumed call goes to branch 1, not back
                // into collect.
                label = 1
                if (collectable.collect(
                        StatusMappingCollector(BannerFlowCollector(container, adProvider, lifecycleOwner)),
                        this
                    ) === COROUTINE_SUSPENDED
                ) return COROUTINE_SUSPENDED
            }

            1 -> {

            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
