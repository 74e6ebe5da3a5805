/*
 * Waits for an interstitial load to succeed, then either shows the ad in the activity's lifecycle
 * scope or runs fail when the router says none is due. Loading and failure states pass through
 * untouched.
 */
package app.router

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class InterstitialLoadCollector(
    private val router: Router,
    private val force: Boolean,
    private val fail: suspend () -> Unit,
    private val activity: AppCompatActivity,
) : FlowCollector<PurchaseState<Unit>> {
    override suspend fun emit(value: PurchaseState<Unit>) {
        // States other than PurchaseSuccess are ignored; fail runs only for a success the router
        // says cannot be shown.
        if (value is PurchaseState.PurchaseSuccess) {
            // Suspends until the ad provider reports whether this user gets ads.
            if (router.shouldShowInterstitial(force)) activity.lifecycleScope.launch {
                // Launched separately so emit returns at once; force is safe since showability was
                // just checked.
                showInterstitial(activity, true)
            } else fail()
        }
    }
}
