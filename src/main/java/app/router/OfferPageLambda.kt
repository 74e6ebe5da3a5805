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
        // stateIn waits for both flows to emit, and collect never ends by itself; only
        // scope.cancel() in emitOfferState stops it.
        InAppPurchaseManager.oneTimeStatusFlow.combine(InAppPurchaseManager.subscriptionStatusFlow) { one, subs ->
            one to subs
        }.stateIn(scope).collect { data ->
            emitOfferState(data.first, data.second, scope)
        }
    }

    // Reports through the callback whether an offer was shown, then stops collecting
    private suspend fun emitOfferState(
        oneTimeData: PurchaseState<SkuDetails>,
        subData: PurchaseState<SkuDetails>,
        scope: CoroutineScope
    ) {
        // Any state pair not listed here emits nothing and keeps collecting until a later pair
        // settles.
        when {
            // With both loaded, the dialog is preferred and the page is the fallback.
            oneTimeData is PurchaseState.PurchaseSuccess && subData is PurchaseState.PurchaseSuccess -> {
                if (router.isOfferDialogAvailable()) {
                    router.showOfferDialog(activity, forceShow)
                    callback.invoke(true)
                } else if (router.isOfferPageAvailable(activity)) {
                    router.startOfferPageActivity(activity, forceShow)
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                }
                // The callback runs before the cancel, so the caller always gets an answer first.
                scope.cancel()
            }
            // With only one-time details loaded, just the page is tried.
            oneTimeData is PurchaseState.PurchaseSuccess && subData is PurchaseState.Failure -> {
                if (router.isOfferPageAvailable(activity)) {
                    router.startOfferPageActivity(activity, forceShow)
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                }
                scope.cancel()
            }
            // With only subscription details loaded, just the dialog is tried.
            oneTimeData is PurchaseState.Failure && subData is PurchaseState.PurchaseSuccess -> {
                if (router.isOfferDialogAvailable()) {
                    router.showOfferDialog(activity, forceShow)
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                }
                scope.cancel()
            }
            oneTimeData is PurchaseState.Failure && subData is PurchaseState.Failure -> {
                callback.invoke(false)
                scope.cancel()
            }
        }
    }
}
