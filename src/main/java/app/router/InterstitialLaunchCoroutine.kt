package app.router

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

suspend fun launchInterstitial(router: Router, activity: AppCompatActivity) {
    // Ready ads are shown at once with force; otherwise the work passes to
    // InterstitialObserverCoroutine with an empty failure action.
    if (router.adProvider.awaitReady())
        activity.lifecycleScope.d { showInterstitial(activity, true) }
    else
        activity.lifecycleScope.d {
            InterstitialObserverCoroutine(router, true, {}, activity)
        }
}
