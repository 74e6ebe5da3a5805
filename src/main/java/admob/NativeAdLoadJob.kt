/*
 * Loads a native ad and publishes each stage of the load to the provider's nativeAdState. A cold
 * flow waits for the provider and loads one ad through AdLoader callbacks. That ad is mapped to
 * PurchaseSuccess and preceded by a Loading state. Failures pass through a retry stage that delays
 * and retries, and any error that gets past it is turned into a Failure state and logged.
 */
package admob

import android.util.Log
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retry
import kotlin.coroutines.suspendCoroutine

class NativeAdLoadJob(
    private val provider: AdMobAdProvider
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // retry re-collects everything above it, including onStart. So each new attempt first sets
        // nativeAdState back to Loading before loading again.
        NativeAdFlow(flow(NativeAdBuilderJob(provider)))
            .onStart(LoadingStateJob())
            .retry(predicate = DelayJob())
            .catch(ErrorHandlerJob())
            .collect(FlowCollector { state ->
                provider.nativeAdState.value = state
            })
    }

    private class NativeAdBuilderJob(
        private val provider: AdMobAdProvider
    ) : suspend (FlowCollector<NativeAd>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<NativeAd>) {
            // Waits for the provider to report ready before the ad unit ids are read.
            provider.awaitReady()
            // Use the fallback ad unit id when the primary one is empty
            val adUnitId = provider.appManager.getPrimaryAdUnitId()
                .ifEmpty { provider.appManager.getFallbackAdUnitId() }

            // The loaded listener and the failure listener share this continuation, so the
            // coroutine continues with whichever reports first. A second resume of the same
            // continuation throws IllegalStateException.
            val ad = suspendCoroutine<NativeAd> { continuation ->
                AdLoader.Builder(provider.appContext, adUnitId).apply {
                    forNativeAd(NativeAdLoadedListener(continuation))
                    withAdListener(NativeAdFailureListener(continuation))
                    withNativeAdOptions(NativeAdOptions.Builder().build())
                }.build().loadAd(AdRequest.Builder().build())
            }
            // Each collection emits exactly one ad and then completes, so a fresh ad requires a
            // new collection.
            collector.emit(ad)
        }
    }

    /**
     * Hand-written map stage: each NativeAd from upstream is passed on as
     * PurchaseState.PurchaseSuccess, and no other state is produced here.
     */
    private class NativeAdFlow(
        private val upstream: Flow<NativeAd>
    ) : Flow<PurchaseState<NativeAd>> {
        override suspend fun collect(collector: FlowCollector<PurchaseState<NativeAd>>) {
            upstream.collect(NativeAdMapCollector(collector))
        }

        private class NativeAdMapCollector(
            private val collector: FlowCollector<PurchaseState<NativeAd>>
        ) : FlowCollector<NativeAd> {
            override suspend fun emit(value: NativeAd) {
                collector.emit(PurchaseState.PurchaseSuccess(value))
            }
        }
    }

    private class LoadingStateJob : suspend (FlowCollector<PurchaseState<NativeAd>>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<PurchaseState<NativeAd>>) {
            collector.emit(PurchaseState.Loading)
        }
    }

    // Retries every failed load after one second
    private class DelayJob : suspend (Throwable) -> Boolean {
        override suspend fun invoke(cause: Throwable): Boolean {
            delay(1000L)
            // Returning true for every cause keeps the retry stage resubscribing, up to retry's
            // default limit of Long.MAX_VALUE attempts.
            return true
        }
    }

    private class ErrorHandlerJob : suspend (FlowCollector<PurchaseState<NativeAd>>, Throwable) -> Unit {
        override suspend fun invoke(collector: FlowCollector<PurchaseState<NativeAd>>, error: Throwable) {
            // The Failure state is emitted before logging, so nativeAdState is left holding the
            // error.
            collector.emit(PurchaseState.Failure(error))
            Log.e("AdMobProvider", "Failed to load native ad: $error")
        }
    }
}
