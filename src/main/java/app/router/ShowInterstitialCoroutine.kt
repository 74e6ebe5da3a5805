/*
 * Shows the loaded interstitial when the router allows it and the activity is not suppressed. The
 * provider's state is read once, without waiting, and only a successful load is shown.
 * preloadInterstitial is launched in the provider's scope just before showing. A missing provider
 * is logged and ends the call.
 */
package app.router

import ads.AdManager
import adprovider.preloadInterstitial
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import kotlinx.coroutines.launch

suspend fun showInterstitial(
    activity: AppCompatActivity,
    force: Boolean
) {
    val router = Router.getInstance(activity)
    if (router.shouldShowInterstitial(force)) {
        if (router.isSuppressed(activity)) return
        val provider = AdManager.provider ?: run {
            Log.e(
                "AdManager",
                "Manager was not initialized. Please call AdManager.init() method in your Application class"
            )
            return
        }
        val loadResult = provider.interstitialState.value
        if (loadResult is PurchaseState.PurchaseSuccess) {
            provider.scope.launch { preloadInterstitial(provider) }
            loadResult.data.show(activity)
        }
    }
}
