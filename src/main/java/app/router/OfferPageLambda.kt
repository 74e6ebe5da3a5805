/*
 * Waits for the offer-page and one-time product details held by InAppPurchaseManager and, once
 * both have settled into success or failure, opens at most one offer page through the router.
 * invoke pairs the two flows and feeds each pair to emitOfferState, which picks the page, reports
 * through callback whether one was started, and then cancels the scope passed to invoke. forceShow
 * is passed unchanged to whichever start call runs.
 */
package app.router

import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class OfferPageLambda(
    private val callback: suspend (Boolean) -> Unit,
    private val router: Router,
    private val activity: AppCompatActivity,
    private val forceShow: Boolean
) {
    suspend fun invoke(scope: CoroutineScope) {
        // stateIn keeps only the latest pair, so pairs emitted in quick succession can be skipped;
        // collect never returns on its own and ends only when the scope is cancelled.
        InAppPurchaseManager.skuFlow.combine(InAppPurchaseManager.oneTimeSkuFlow) { sku, oneTime ->
            sku to oneTime
        }.stateIn(scope).collect { data ->
            emitOfferState(data.first, data.second, scope)
        }
    }

    // Reports through the callback whether an offer was shown, then stops collecting
    private suspend fun emitOfferState(
        skuData: PurchaseState<SkuDetails>,
        oneTimeData: PurchaseState<SkuDetails>,
        scope: CoroutineScope
    ) {
        // A pair where either side is in some other state matches no branch, so nothing is
        // reported and collection waits for the next pair.
        when {
            // With both loaded, the one-time page is preferred and the offer page is the fallback.
            skuData is PurchaseState.PurchaseSuccess && oneTimeData is PurchaseState.PurchaseSuccess -> {
                if (router.isOneTimeOfferPageAvailable()) {
                    router.startOneTimeOfferPageActivity(activity, forceShow)
                    callback.invoke(true)
                } else if (router.isOfferPageAvailable(activity)) {
                    router.startOfferPageActivity(activity, forceShow)
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                }
                // The callback runs before this, so its result is delivered before the scope, and
                // with it the collect in invoke, is cancelled.
                scope.cancel()
            }
            // With only the offer page's details loaded, just the offer page is tried.
            skuData is PurchaseState.PurchaseSuccess && oneTimeData is PurchaseState.Failure -> {
                if (router.isOfferPageAvailable(activity)) {
                    router.startOfferPageActivity(activity, forceShow)
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                }
                scope.cancel()
            }
            // With only the one-time details loaded, just the one-time page is tried.
            skuData is PurchaseState.Failure && oneTimeData is PurchaseState.PurchaseSuccess -> {
                if (router.isOneTimeOfferPageAvailable()) {
                    router.startOneTimeOfferPageActivity(activity, forceShow)
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                }
                scope.cancel()
            }
            skuData is PurchaseState.Failure && oneTimeData is PurchaseState.Failure -> {
                callback.invoke(false)
                scope.cancel()
            }
        }
    }
}
