package app.router

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take

suspend fun launchInterstitial(router: Router, activity: AppCompatActivity) {
    // Ready ads are shown at once with force; otherwise the work passes to
    // InterstitialLoadCollector with an empty failure action, for the first settled load only.
    if (router.adProvider.awaitReady())
        activity.lifecycleScope.launchWhenCreated { showInterstitial(activity, true) }
    else
        activity.lifecycleScope.launchWhenCreated {
            router.adProvider.interstitialFlow
                .filter { it is PurchaseState.PurchaseSuccess || it is PurchaseState.Failure }
                .take(1)
                .collect(InterstitialLoadCollector(router, true, {}, activity))
        }
}
