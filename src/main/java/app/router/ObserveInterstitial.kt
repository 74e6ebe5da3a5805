/*
 * Decides whether navigation waits for an interstitial. When one may be shown, it collects the
 * provider's load states into an InterstitialObserver, which runs navigate and cancels the given
 * scope, ending the collection.
 */
package app.router

import ads.AdManager
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope

suspend fun Router.observeInterstitial(
    scope: CoroutineScope,
    force: Boolean,
    navigate: suspend () -> Unit,
    activity: AppCompatActivity
) {
    // Without an interstitial due, navigation happens at once and nothing is collected.
    if (!shouldShowInterstitial(force)) {
        navigate()
        return
    }

    // Otherwise navigate runs from the observer, after dismissal or failure.
    InterstitialObserver(
        activity = activity,
        onDone = navigate,
        scope = scope
    ).also { ob ->
        val interstitialFlow = AdManager.provider?.interstitialFlow
            ?: error(
                "Manager was not initialized. Please call AdManager.init() method in your Application class"
            )
        // Suspends until the observer cancels the scope
        interstitialFlow.collect(ob)
    }
}
