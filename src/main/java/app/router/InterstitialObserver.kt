/*
 * Drives one interstitial from load to navigation. Each load state reaches onAdState. On success
 * it shows the loaded ad, starts loading the next one, and then waits on the dismissal stream. On
 * failure it navigates and cancels the scope at once.
 */
package app.router

import ads.AdManager
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Shows the interstitial on success and navigates after dismissal; on failure navigates at once.
 */
class InterstitialObserver(
    private val activity: AppCompatActivity,
    private val onDone: suspend () -> Unit,
    private val scope: CoroutineScope
) : FlowCollector<PurchaseState<Unit>> {

    override suspend fun emit(value: PurchaseState<Unit>) {
        onAdState(value)
    }

    /**
     * Other states are ignored, so collection keeps waiting.
     */
    suspend fun onAdState(value: PurchaseState<Unit>) {
        when (value) {
            is PurchaseState.PurchaseSuccess -> {
                val provider = AdManager.provider
                if (provider != null) {
                    // The success signal carries no ad, so the ad itself is taken from the
                    // provider's current interstitial state.
                    when (val currentState = provider.interstitialState.value) {
                        is PurchaseState.PurchaseSuccess -> {
                            // Not awaited: the ad is shown without waiting for it.
                            provider.scope.launch {
                                provider.loadNextInterstitial()
                            }
                            // show takes the activity that the full-screen ad is presented over.
                            currentState.data.show(activity)
                        }
                        else -> Unit
                    }
                } else {
                    Log.e(
                        "AdManager",
                        "Manager was not initialized. Please call AdManager.init() method in your Application class"
                    )
                }

                // Throws IllegalStateException when AdManager has no provider.
                val dismissFlow = AdManager.provider?.dismissFlow
                    ?: error("Manager was not initialized. Please call AdManager.init() method in your Application class")
                // Suspends this emit; no later interstitial states are handled until dismissal.
                dismissFlow.collect(AdDismissCollector(onDone, scope))
            }

            is PurchaseState.Failure -> {
                // Runs before cancel so navigation is not cut short.
                onDone()
                // Cancelling the scope ends the interstitial collection that this observer is
                // receiving.
                scope.cancel()
            }

            else -> Unit
        }
    }


}
