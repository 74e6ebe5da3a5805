/*
 * Checks the store purchase status once and reports it to the router for the given activity. start
 * launches a coroutine in the supplied scope. That coroutine skips all work if the router says the
 * check is done, and stops early when offline. Otherwise it collects the SDK's status flow until
 * the first success or failure. It passes a paid flag and forceSave to the router.
 */
package app.router

import android.content.Context
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatActivity
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PurchaseStatusObserver(
    private val router: Router,
    private val activity: AppCompatActivity,
    private val forceSave: Boolean,
    private val scope: CoroutineScope,
) {

    fun start() {
        scope.launch {
            // A finished check skips both the network lookup and the flow collection.
            if (router.isPurchaseCheckDone(activity)) return@launch

            val isNetworkAvailable = isNetworkAvailable(activity)

            // Offline the status flow is never collected. With forceSave the splash moves on with
            // the stored status instead.
            if (!isNetworkAvailable) {
                // Without forceSave, an offline start makes no router call at all.
                if (forceSave) router.proceedWithoutPurchaseCheck(activity, false)
                return@launch
            }

            InAppPurchaseManager.purchaseStatusFlow.collect { status ->
                when (status) {
                    is PurchaseState.PurchaseSuccess -> {
                        // Only PURCHASED counts as paid; any other status in a success is reported
                        // as unpaid.
                        val isPaid = status.status == PurchaseStatus.PURCHASED
                        router.updatePurchaseStatus(activity, isPaid, forceSave)
                        // The flow never completes, so observing stops by cancelling this scope
                        cancel()
                    }

                    is PurchaseState.Failure -> {
                        // A failure is reported the same way as an unpaid result, so the router
                        // still gets an answer.
                        router.updatePurchaseStatus(activity, false, forceSave)
                        cancel()
                    }

                    else -> Unit
                }
            }
        }
    }
}

/** Whether a network is connected (the store cannot answer otherwise). */
private fun isNetworkAvailable(context: Context): Boolean {
    // If the system service is missing or not a ConnectivityManager, the device is treated as
    // offline.
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    // A null active network gives false through the safe call and the == true comparison.
    @Suppress("DEPRECATION")
    return connectivityManager.activeNetworkInfo?.isConnected == true
}
